/*
 * Process-wide registry that delivers DistributeMessage payloads to listeners on the Android main
 * thread. Listeners are grouped under an identity string built from the registering object's class
 * name and identity hash, and each group holds at most one listener per MessageType. dispatch
 * posts to the main looper, then walks every group and calls the listener registered for the
 * message's type. unregister drops an object's whole group at once.
 */
package com.ixdavo.lib.sdk.iot.distribute;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

public class MessageDispatcher {
    private static MessageDispatcher instance;
    private Handler handler;
    /**
     * Outer key is the owner identity string; inner map holds one listener per message type.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<MessageType, MessageListener>> listeners;

    private MessageDispatcher() {
        handler = new Handler(Looper.getMainLooper());
        listeners = new ConcurrentHashMap<>();
    }

    public static synchronized MessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void dispatch(DistributeMessage message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The lookup runs when the posted task executes, not at dispatch time, so
                // registrations changed in between are what count.
                for (String key : listeners.keySet()) {
                    ConcurrentHashMap<MessageType, MessageListener> map = listeners.get(key);
                    if (map != null) {
                        MessageListener listener = map.get(message.getType());
                        if (listener != null) {
                            listener.onMessage(message.getPayload());
                        }
                    }
                }
            }
        });
    }


    public synchronized void unregister(Object object) {
        // Must build the same string as register so the object finds its own group again.
        String name = object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
        listeners.remove(name);
    }

    public synchronized void register(Object object, MessageType type, MessageListener listener) {
        String name = object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
        if (listeners.containsKey(name)) {
            ConcurrentHashMap<MessageType, MessageListener> map = listeners.get(name);
            if (map != null) {
                // Replaces any earlier listener of the same type for this owner; other types are
                // kept.
                map.remove(type);
                map.put(type, listener);
            }
        } else {
            ConcurrentHashMap<MessageType, MessageListener> map = new ConcurrentHashMap<>();
            map.put(type, listener);
            listeners.put(name, map);
        }
    }
}

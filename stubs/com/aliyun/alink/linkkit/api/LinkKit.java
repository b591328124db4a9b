/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only). Instead of an MQTT connection
 * to the cloud it is a small in-process channel: publish() hands the payload to every PublishHook
 * (a gateway stand-in attaches one) and to the subscribers of that topic; deliver() is how such a
 * stand-in pushes a message to the subscribers of a topic. init() reports success to the listener
 * and CONNECTED to the push listeners; dropConnection() reports DISCONNECTED to them.
 */
package com.aliyun.alink.linkkit.api;

import android.content.Context;

import com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttSubscribeRequest;
import com.aliyun.alink.linksdk.cmp.core.base.AMessage;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSubscribeListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectUnscribeListener;
import com.aliyun.alink.linksdk.tools.AError;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class LinkKit {

    public static final String CONNECT_ID = "LINK_PERSISTENT";
    /** Code of the AError given when the channel is used before init(). */
    public static final int ERROR_NOT_INITIALIZED = 4201;

    /** Sees every message the app publishes (topic and payload text). */
    public interface PublishHook {
        void onPublish(String topic, String payload);
    }

    /** Static registry: gateway stand-ins and tests add their hooks here. */
    public static final List<PublishHook> publishHooks = new CopyOnWriteArrayList<>();

    private static final LinkKit INSTANCE = new LinkKit();

    private final List<IConnectNotifyListener> pushListeners = new CopyOnWriteArrayList<>();
    private final Set<String> subscribedTopics = new CopyOnWriteArraySet<>();
    private volatile LinkKitInitParams params;

    public static LinkKit getInstance() {
        return INSTANCE;
    }

    public void registerOnPushListener(IConnectNotifyListener listener) {
        if (listener != null && !pushListeners.contains(listener)) pushListeners.add(listener);
    }

    public void unRegisterOnPushListener(IConnectNotifyListener listener) {
        pushListeners.remove(listener);
    }

    public void init(Context context, LinkKitInitParams params, ILinkKitConnectListener listener) {
        if (params == null || params.deviceInfo == null) {
            if (listener != null) listener.onError(new AError(ERROR_NOT_INITIALIZED, "no device info"));
            return;
        }
        this.params = params;
        for (IConnectNotifyListener l : pushListeners) l.onConnectStateChange(CONNECT_ID, ConnectState.CONNECTED);
        if (listener != null) listener.onInitDone(null);
    }

    public void deinit() {
        params = null;
        subscribedTopics.clear();
    }

    public boolean isInitialized() {
        return params != null;
    }

    public void subscribe(MqttSubscribeRequest request, IConnectSubscribeListener listener) {
        if (params == null) {
            if (listener != null) listener.onFailure(new AError(ERROR_NOT_INITIALIZED, "not initialized"));
            return;
        }
        subscribedTopics.add(request.topic);
        if (listener != null) listener.onSuccess();
    }

    /** The topics the app has subscribed to (a gateway stand-in reports on them). */
    public Set<String> subscribedTopics() {
        return java.util.Collections.unmodifiableSet(subscribedTopics);
    }

    public void unsubscribe(MqttSubscribeRequest request, IConnectUnscribeListener listener) {
        if (params == null) {
            if (listener != null) listener.onFailure(new AError(ERROR_NOT_INITIALIZED, "not initialized"));
            return;
        }
        subscribedTopics.remove(request.topic);
        if (listener != null) listener.onSuccess();
    }

    public void publish(MqttPublishRequest request, IConnectSendListener listener) {
        if (params == null) {
            if (listener != null) listener.onFailure(request, new AError(ERROR_NOT_INITIALIZED, "not initialized"));
            return;
        }
        String payload = String.valueOf(request.payloadObj);
        if (listener != null) listener.onResponse(request, new AResponse());
        for (PublishHook hook : publishHooks) hook.onPublish(request.topic, payload);
        deliver(request.topic, payload);
    }

    /** The broker drops the connection (as a network loss would): DISCONNECTED to the push listeners. */
    public void dropConnection() {
        for (IConnectNotifyListener l : pushListeners) l.onConnectStateChange(CONNECT_ID, ConnectState.DISCONNECTED);
    }

    /** Hands payload to the push listeners if the app has subscribed to topic. */
    public void deliver(String topic, String payload) {
        if (params == null || !subscribedTopics.contains(topic)) return;
        AMessage message = new AMessage();
        message.data = payload.getBytes(StandardCharsets.UTF_8);
        for (IConnectNotifyListener l : pushListeners) {
            if (l.shouldHandle(CONNECT_ID, topic)) l.onNotify(CONNECT_ID, topic, message);
        }
    }
}

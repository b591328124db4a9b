/*
 * Stand-in for the Baidu speech SDK (not served by Maven Central). There is no microphone
 * engine: a phrase handed to hear() is recognised by every started "asr" engine, which reports
 * asr.begin, a partial and a final asr.partial result (the phrase plus the engine's closing
 * punctuation) and asr.exit to its listeners; wakeUp() makes every started "wp" engine report
 * wp.data. "asr.cancel" and "wp.stop" stop an engine; keyword loading is accepted.
 */
package com.baidu.speech;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    private static final List<Engine> ENGINES = new CopyOnWriteArrayList<>();

    public static EventManager create(Context context, String type) {
        Engine engine = new Engine(type);
        ENGINES.add(engine);
        return engine;
    }

    /**
     * Recognises a spoken phrase. Returns how many started recognition engines heard it.
     */
    public static int hear(String phrase) {
        int count = 0;
        for (Engine engine : ENGINES) {
            if ("asr".equals(engine.type) && engine.started) {
                engine.started = false;
                engine.emit("asr.begin", "{}");
                engine.emit("asr.partial", result(phrase.substring(0, Math.max(1, phrase.length() / 2)), "partial_result"));
                engine.emit("asr.partial", result(phrase + "\u3002", "final_result"));
                engine.emit("asr.finish", "{\"error\":0}");
                engine.emit("asr.exit", "{}");
                count++;
            }
        }
        return count;
    }

    /**
     * Says the wake-up word. Returns how many started wake-up engines heard it.
     */
    public static int wakeUp(String word) {
        int count = 0;
        for (Engine engine : ENGINES) {
            if ("wp".equals(engine.type) && engine.started) {
                try {
                    engine.emit("wp.data", new JSONObject().put("errorCode", 0).put("word", word).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                count++;
            }
        }
        return count;
    }

    private static String result(String text, String type) {
        try {
            return new JSONObject()
                    .put("results_recognition", new JSONArray().put(text))
                    .put("best_result", text)
                    .put("result_type", type)
                    .put("error", 0)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Engine implements EventManager {
        private final String type;
        private final List<EventListener> listeners = new ArrayList<>();
        private boolean started;

        Engine(String type) {
            this.type = type;
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name) || "wp.start".equals(name)) {
                started = true;
            } else if ("asr.cancel".equals(name) || "asr.stop".equals(name)) {
                started = false;
                emit("asr.exit", "{}");
            } else if ("wp.stop".equals(name)) {
                started = false;
                emit("wp.exit", "{}");
            }
        }

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        private void emit(String name, String params) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(name, params, null, 0, 0);
            }
        }
    }
}

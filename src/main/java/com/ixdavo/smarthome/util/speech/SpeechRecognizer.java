/*
 * Wraps the speech SDK's EventManager in one of two modes chosen at construction: wake-up or
 * recognition. Only the listener for that mode is registered, so only its callback receives
 * events. For recognition, loadKeywords may send a grammar and hot words, startAsr starts a
 * session, and asrEventListener forwards begin, partial, final and exit events to the
 * RecognitionCallback. For wake-up, startWakeUp loads the wake-up file and wakeUpEventListener
 * reports detections to the WakeUpCallback. cancelAsr and releaseWakeUp unregister the listener
 * and set the manager to null, so a new instance is needed to start again.
 */
package com.ixdavo.smarthome.util.speech;

import android.content.Context;

import app.util.Logger;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.ixdavo.ifationhome.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度语音识别封装
 */
public class SpeechRecognizer {

    /**
     * Set when a final result is delivered; while it is set, asr.exit does not call onExit, so
     * onExit means exit without a final result on this instance.
     */
    private boolean hasPartialResult;
    private RecognitionCallback recognitionListener;
    private EventManager eventManager;
    private WakeUpCallback wakeUpCallback;
    /**
     * Lets cancelAsr send asr.kws.unload only after a load and at most once per load.
     */
    private boolean keywordsLoaded = false;

    public SpeechRecognizer(Context context, boolean isWakeUpCreate) {
        // The "wp" manager gets only the wake-up listener and the "asr" manager only the
        // recognition listener.
        if (isWakeUpCreate) {
            eventManager = EventManagerFactory.create(context, "wp");
            eventManager.registerListener(wakeUpEventListener);
        } else {
            eventManager = EventManagerFactory.create(context, "asr");
            eventManager.registerListener(asrEventListener);
        }
    }

    /**
     * 加载关键词
     */
    public void loadKeywords(List<String> keywords) {
        try {
            Map<String, Object> params = new LinkedHashMap();
            // The same decoder value is sent by startAsr.
            params.put("decoder", 2);
            String grammarPath = "assets://" + "baidu_speech_grammar.bsg";
            params.put("grammar", grammarPath);
            // 设置热词
            if (keywords != null) {
                // Each keyword becomes one array element under "name" in the "slot-data" object;
                // null skips hot words entirely, while an empty list sends an empty array.
                JSONArray hotWordsJsonArray = new JSONArray();
                for (String keyword : keywords)
                    hotWordsJsonArray.put(keyword);
                JSONObject slot = new JSONObject();
                try {
                    slot.put("name", hotWordsJsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Map<String, Object> hot_words = new HashMap();
                hot_words.put("slot-data", slot);
                params.putAll(hot_words);
            }

            String json = new JSONObject(params).toString();
            eventManager.send("asr.kws.load", json, null, 0, 0);

            // Set only when the send above returned without throwing.
            keywordsLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置语音识别回调
     */
    public void setRecognitionListener(final RecognitionCallback recognitionCallback) {
        this.recognitionListener = recognitionCallback;
    }

    /**
     * 设置唤醒监听回调
     */
    public void setWakeUpCallback(WakeUpCallback wakeUpCallback) {
        this.wakeUpCallback = wakeUpCallback;
    }

    /**
     * Sends wp.stop, then detaches the wake-up listener and drops both it and the manager.
     */
    public void releaseWakeUp() {
        try {
            eventManager.send("wp.stop", null, null, 0, 0);
            eventManager.unregisterListener(wakeUpEventListener);
            wakeUpEventListener = null;
            eventManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one recognition session; the sound_* entries pass raw resource ids as ints, and long
     * speech and volume reporting are off.
     */
    public void startAsr() {
        try {
            Map params = new LinkedHashMap();
            params.put("decoder", 2);
            params.put("accept-audio-volume", false);
            params.put("enable.long.speech", false);

            params.put("sound_start", R.raw.bdspeech_recognition_start);
            params.put("sound_end", R.raw.bdspeech_speech_end);
            params.put("sound_success", R.raw.bdspeech_recognition_success);
            params.put("sound_error", R.raw.bdspeech_recognition_error);
            params.put("sound_cancel", R.raw.bdspeech_recognition_cancel);

            String json = new JSONObject(params).toString();

            eventManager.send("asr.start", json, null, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAsr() {
        try {
            // The null check makes repeat calls, or calls after the manager was dropped, do
            // nothing.
            if (eventManager != null) {
                eventManager.send("asr.cancel", "{}", null, 0, 0);
                if (keywordsLoaded) {
                    eventManager.send("asr.kws.unload", null, null, 0, 0);
                    keywordsLoaded = false;
                }
                eventManager.unregisterListener(asrEventListener);
                asrEventListener = null;
                eventManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startWakeUp() {
        try {
            HashMap params = new HashMap();
            // The wake-up model is read from the app's assets folder.
            String kwsFilePath = "assets://" + "WakeUp.bin";
            params.put("kws-file", kwsFilePath);
            String json = new JSONObject(params).toString();
            eventManager.send("wp.start", json, null, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private EventListener asrEventListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            // Events arriving before setRecognitionListener are dropped.
            if (recognitionListener == null) return;

            if (name.equals("asr.begin")) {
                recognitionListener.onStart();
            } else if (name.equals("asr.partial")) {
                AsrResult result = AsrResult.parse(params);
                String[] results = result.results();
                // Results carrying an error code are only logged and never reach the callback.
                if (result.hasError()) {
                    Logger.logError("errorCode = " + result.errorCode());
                } else {
                    // Takes the first candidate and drops its final character before passing it
                    // on.
                    String res = results[0];
                    res = res.substring(0, res.length() - 1);
                    // A result marked neither partial nor final is ignored.
                    if (result.isPartial()) {
                        recognitionListener.onPartialResult(res);
                    } else if (result.isFinal()) {
                        hasPartialResult = true;
                        recognitionListener.onFinalResult(res);
                    }
                }
            } else if (name.equals("asr.exit")) {
                if (!hasPartialResult) {
                    recognitionListener.onExit();
                }
            }
        }

    };

    private EventListener wakeUpEventListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            if (wakeUpCallback == null) return;

            // Every wake-up event's params are logged, including ones not handled below.
            Logger.logInfo(params);

            if (name.equals("wp.data")) {
                try {
                    JSONObject json = new JSONObject(params);
                    // Only errorCode 0 counts as a wake-up; missing or unparsable JSON throws and
                    // is only printed.
                    int errorCode = json.getInt("errorCode");
                    if (errorCode == 0) {
                        wakeUpCallback.onWakeUp();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if ("wp.exit".equals(name)) {
                wakeUpCallback.onExit();
            }
        }

    };
}

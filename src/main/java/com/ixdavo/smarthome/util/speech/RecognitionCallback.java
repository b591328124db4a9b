/*
 * Receives speech recognition events: start, partial text, final text and exit.
 */
package com.ixdavo.smarthome.util.speech;

public interface RecognitionCallback {
    /**
     * 开始
     */
    void onStart();

    /**
     * 部分结果
     */
    void onPartialResult(String result);

    /**
     * 最终识别结果
     */
    void onFinalResult(String result);

    void onExit();
}

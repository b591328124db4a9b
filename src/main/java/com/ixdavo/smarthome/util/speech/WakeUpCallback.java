/*
 * Receives wake-word detections and the end of the wake-up session.
 */
package com.ixdavo.smarthome.util.speech;

public interface WakeUpCallback {
    /**
     * 唤醒
     */
    void onWakeUp();

    void onExit();
}

/*
 * Stand-in for the Baidu speech SDK (not served by Maven Central): a recognition ("asr") or
 * wake-up ("wp") engine, driven by named commands.
 */
package com.baidu.speech;

public interface EventManager {
    void send(String name, String params, byte[] data, int offset, int length);

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);
}

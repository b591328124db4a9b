/*
 * Stand-in for the Baidu speech SDK (not served by Maven Central): the callback the app
 * registers on an EventManager.
 */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}

/*
 * Carries a string-to-string HashMap by reference, so the sender and the receiver share the same
 * mutable map instance.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import java.util.HashMap;

public class StringMapEvent {
    public static final String TAG = "j0";
    private HashMap<String, String> map;

    public StringMapEvent(HashMap<String, String> map) {
        this.map = map;
    }

    public HashMap<String, String> getMap() {
        return this.map;
    }
}

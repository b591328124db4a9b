/*
 * Carries a single int count, set in the constructor and never changed.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class CountEvent {
    public static final String TAG = "o";
    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}

/*
 * Carries one selected index as an int, fixed at construction and exposed by getIndex.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class SelectedIndexEvent {
    public static final String TAG = "i";
    private int index;

    public SelectedIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}

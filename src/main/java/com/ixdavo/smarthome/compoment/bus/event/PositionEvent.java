/*
 * Carries one int position, set at construction and read through getPosition, with no setter.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class PositionEvent {
    public static final String TAG = "p";
    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }
}

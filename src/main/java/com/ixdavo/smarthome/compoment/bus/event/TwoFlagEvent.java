/*
 * Carries two booleans, first and second, fixed at construction; the constructor's argument order
 * is the order the getters use.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class TwoFlagEvent {
    public static final String TAG = "f0";
    private boolean first;
    private boolean second;

    public boolean getSecond() {
        return this.second;
    }

    public TwoFlagEvent(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public boolean getFirst() {
        return this.first;
    }
}

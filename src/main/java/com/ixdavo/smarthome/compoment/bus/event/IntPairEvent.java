/*
 * Carries two ints, first and second, fixed at construction; the constructor's argument order
 * matches the getters.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class IntPairEvent {
    public static final String TAG = "n";
    private int first;
    private int second;

    public int getSecond() {
        return this.second;
    }

    public IntPairEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return this.first;
    }
}

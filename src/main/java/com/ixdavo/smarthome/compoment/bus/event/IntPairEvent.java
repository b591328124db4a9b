package com.ixdavo.smarthome.compoment.bus.event;

/**
 * Holds two ints in constructor order, fixed after construction.
 */
public class IntPairEvent {
    public static final String TAG = "n";
    private int first;
    private int second;

    public int getSecond() {
        return this.second;
    }

    public IntPairEvent(int first2, int second2) {
        this.first = first2;
        this.second = second2;
    }

    public int getFirst() {
        return this.first;
    }
}

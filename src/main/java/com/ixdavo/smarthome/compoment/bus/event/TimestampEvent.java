package com.ixdavo.smarthome.compoment.bus.event;

/**
 * Carries one long timestamp, fixed at construction. Its value is not checked.
 */
public class TimestampEvent {
    public static final String TAG = "j";
    private long timestamp;

    public TimestampEvent(long timestamp2) {
        this.timestamp = timestamp2;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}

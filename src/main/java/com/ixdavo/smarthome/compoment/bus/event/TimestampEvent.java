/*
 * Carries one long timestamp, set in the constructor and returned unchanged by getTimestamp.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class TimestampEvent {
    public static final String TAG = "j";
    private long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}

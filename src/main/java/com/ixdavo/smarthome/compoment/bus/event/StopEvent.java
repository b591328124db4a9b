/*
 * Marker event holding no data, just a constant TAG string.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class StopEvent {
    public static final String TAG = "l";
}

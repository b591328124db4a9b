/*
 * Marker type that holds no data, only a constant TAG.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class DismissEvent {
    public static final String TAG = "q";
}

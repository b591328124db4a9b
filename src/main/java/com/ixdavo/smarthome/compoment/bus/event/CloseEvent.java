/*
 * Marker type carrying no data beyond its TAG constant.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class CloseEvent {
    public static final String TAG = "m0";
}

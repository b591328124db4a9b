/*
 * Marker type with no payload beyond its constant TAG field.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class ResumeEvent {
    public static final String TAG = "r";
}

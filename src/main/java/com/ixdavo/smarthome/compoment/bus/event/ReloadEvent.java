/*
 * Empty marker event whose only member is a constant TAG.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class ReloadEvent {
    public static final String TAG = "k";
}

/*
 * Payload-free marker class whose only member is its TAG constant.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class SyncEvent {
    public static final String TAG = "k0";
}

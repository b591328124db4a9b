/*
 * Holds only the one-letter TAG constant, with no state or behavior.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class EventMarker {

    public static final String TAG = "z";

}

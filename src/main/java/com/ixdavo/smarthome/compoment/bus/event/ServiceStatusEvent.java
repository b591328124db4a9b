/*
 * Carries one boolean fixed at construction and read back through getFlag, under a one-letter TAG.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class ServiceStatusEvent {

    public static final String TAG = "y";

    private boolean flag;

    public ServiceStatusEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}

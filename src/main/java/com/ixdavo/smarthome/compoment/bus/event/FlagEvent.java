/*
 * Carries one boolean flag, set at construction and exposed through getFlag.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class FlagEvent {
    public static final String TAG = "h";
    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}

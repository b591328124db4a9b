/*
 * Carries two booleans fixed by the constructor and returned unchanged by getFirstFlag and
 * getSecondFlag; TAG is a one-letter key, different from the other event keys.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class SwitchStateEvent {

    public static final String TAG = "w";

    private boolean firstFlag;

    private boolean secondFlag;

    public SwitchStateEvent(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }

    public boolean getFirstFlag() {
        return firstFlag;
    }

}

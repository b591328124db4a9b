package com.ixdavo.smarthome.compoment.bus.event;

public class FlagEvent2 {

    /**
     * Bus key for this event. It must stay unique.
     */
    public static final String TAG = "y";

    private boolean flag;

    public FlagEvent2(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}

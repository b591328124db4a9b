/*
 * Carries an int index with three device states. The single constructor fills them in a fixed
 * first, second, third order, and each is read back through its own getter.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse;

public class TripleDevStateEvent {
    public static final String TAG = "n0";
    private TripleDevStateResponse.DeviceState firstState;
    private int index;
    private TripleDevStateResponse.DeviceState secondState;
    private TripleDevStateResponse.DeviceState thirdState;

    /**
     * Argument order matters: passing the states out of order swaps what getFirstState,
     * getSecondState and getThirdState return. Any of the three may be null, since nothing checks
     * them.
     */
    public TripleDevStateEvent(int index, TripleDevStateResponse.DeviceState firstState, TripleDevStateResponse.DeviceState secondState, TripleDevStateResponse.DeviceState thirdState) {
        this.index = index;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    public int getIndex() {
        return this.index;
    }

    public TripleDevStateResponse.DeviceState getFirstState() {
        return this.firstState;
    }

    public TripleDevStateResponse.DeviceState getThirdState() {
        return this.thirdState;
    }

    public TripleDevStateResponse.DeviceState getSecondState() {
        return this.secondState;
    }
}

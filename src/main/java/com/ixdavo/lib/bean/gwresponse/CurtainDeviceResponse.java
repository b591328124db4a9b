package com.ixdavo.lib.bean.gwresponse;

/**
 * Gateway report of a curtain: state (1 open, 0 closed, 3 stopped) and level.
 */
public class CurtainDeviceResponse extends GatewayResponse {
    private int state;
    private int level;

    public int getState() {
        return state;
    }

    public int getLevel() {
        return level;
    }
}

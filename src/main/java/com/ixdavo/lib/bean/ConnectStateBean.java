package com.ixdavo.lib.bean;

/**
 * State of one step of a connection or binding flow, with the message shown for it.
 */
public class ConnectStateBean {
    private final int state;
    private final String message;

    public ConnectStateBean(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}

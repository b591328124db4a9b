package com.ixdavo.lib.bean;

/**
 * Whether a gateway is bound already: status 0 means not bound.
 */
public class BindStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}

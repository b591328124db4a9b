package com.ixdavo.lib.bean;

/**
 * Whether the house's gateway is online.
 */
public class GatewayStatusBean {
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}

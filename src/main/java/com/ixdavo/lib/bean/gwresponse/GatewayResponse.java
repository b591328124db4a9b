/*
 * Base for gateway replies: holds a result string and a uuid string, with plain getters and
 * setters, and EnergyDevListResponse extends it.
 */
package com.ixdavo.lib.bean.gwresponse;

public class GatewayResponse {

    private String result;
    private String uuid;

    public String getResult() {
        return result;
    }

    public String getUuid() {
        return uuid;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

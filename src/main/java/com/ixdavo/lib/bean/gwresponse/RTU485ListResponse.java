/*
 * Wraps a list of RTU485Response entries; devList stays null until setDevList is called.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class RTU485ListResponse extends GatewayResponse {
    private List<RTU485Response> devList;

    public List<RTU485Response> getDevList() {
        return devList;
    }

    public void setDevList(List<RTU485Response> devList) {
        this.devList = devList;
    }
}

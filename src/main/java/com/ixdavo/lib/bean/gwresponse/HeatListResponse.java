/*
 * Wraps a list of HeatResponse entries under devList, with a plain getter and setter.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class HeatListResponse {
    private List<HeatResponse> devList;

    public List<HeatResponse> getDevList() {
        return devList;
    }

    public void setDevList(List<HeatResponse> devList) {
        this.devList = devList;
    }

}

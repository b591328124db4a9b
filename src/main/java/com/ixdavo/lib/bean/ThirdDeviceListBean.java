/*
 * Groups a house's third-party devices together with an account id and a token, under one house
 * id.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class ThirdDeviceListBean {
    private String accountId;
    private List<ThirdDeviceItemBean> deviceList;
    /**
     * This houseId is a long, while each item's houseId is a String.
     */
    private long houseId;
    private String token;

    public String getAccountId() {
        return this.accountId;
    }

    /**
     * Returns the stored list itself, not a copy. It is null if setDeviceList was never called.
     */
    public List<ThirdDeviceItemBean> getDeviceList() {
        return this.deviceList;
    }

    public long getHouseId() {
        return this.houseId;
    }

    public String getToken() {
        return this.token;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDeviceList(List<ThirdDeviceItemBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Carries one house's device list together with the account id, token and version that arrive with
 * it. Every field is marked @Expose, so a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes all of them.
 */
package com.ixdavo.lib.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * @class DeviceListBean
 * @description 设备列表 房间
 */
public class DeviceListBean {
    @Expose
    private String accountId;
    @Expose
    private List<DeviceItemBean> deviceList;
    @Expose
    private long houseId;
    @Expose
    private String houseName;
    @Expose
    private String token;
    @Expose
    private String version;

    public String getAccountId() {
        return accountId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
     */
    public List<DeviceItemBean> getDeviceList() {
        return deviceList;
    }

    /**
     * A house id that is missing from the JSON stays 0, since the field is a primitive long.
     */
    public long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDeviceList(List<DeviceItemBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Links an app user account to a device user account through a relation id, and carries the house
 * name, phone model, device name and position alongside. It is a plain holder with getters and
 * setters and no parcelling or equality logic, so unset int ids read as 0 and unset strings as
 * null.
 */
package com.ixdavo.lib.bean;

public class FindPhoneBean {
    /*关联ID*/
    private int relationId;
    /*APP用户ID*/
    private int appAccountId;
    /*设备用户ID*/
    private int deviceAccountId;
    /*房间名*/
    private String houseName;
    /*手机型号*/
    private String phoneModel;
    /*设备名*/
    private String deviceName;
    /*位号*/
    private String position;

    public int getAppAccountId() {
        return appAccountId;
    }

    public int getDeviceAccountId() {
        return deviceAccountId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPosition() {
        return position;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setAppAccountId(int appAccountId) {
        this.appAccountId = appAccountId;
    }

    public void setDeviceAccountId(int deviceAccountId) {
        this.deviceAccountId = deviceAccountId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }
}

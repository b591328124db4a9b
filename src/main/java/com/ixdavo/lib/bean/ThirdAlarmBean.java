/*
 * Stores one alarm from a third-party device: when it was created, the house name, the alarm type
 * and its description, and the device id and name.
 */
package com.ixdavo.lib.bean;

public class ThirdAlarmBean {
    /**
     * The time is kept as the raw string given to setCreateTime. Nothing here parses or formats
     * it, so sorting on it sorts by text.
     */
    private String createTime;
    private String houseName;
    /**
     * The type and its description are set separately, and nothing keeps them in step.
     */
    private String thirdAlarmType;
    private String thirdAlarmTypeDesc;
    private String thirdDeviceId;
    private String thirdDeviceName;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getHouseName() {
        return this.houseName;
    }

    public String getThirdAlarmType() {
        return this.thirdAlarmType;
    }

    public String getThirdAlarmTypeDesc() {
        return this.thirdAlarmTypeDesc;
    }

    public String getThirdDeviceId() {
        return this.thirdDeviceId;
    }

    public String getThirdDeviceName() {
        return this.thirdDeviceName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setThirdAlarmType(String thirdAlarmType) {
        this.thirdAlarmType = thirdAlarmType;
    }

    public void setThirdAlarmTypeDesc(String thirdAlarmTypeDesc) {
        this.thirdAlarmTypeDesc = thirdAlarmTypeDesc;
    }

    public void setThirdDeviceId(String thirdDeviceId) {
        this.thirdDeviceId = thirdDeviceId;
    }

    public void setThirdDeviceName(String thirdDeviceName) {
        this.thirdDeviceName = thirdDeviceName;
    }
}

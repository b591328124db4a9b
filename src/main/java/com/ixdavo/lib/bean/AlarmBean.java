/*
 * Mutable data holder for one alarm entry: the device's name and type with their descriptions, and
 * the alarm's type, id, time, value and read state. It also carries an isSelect flag, a boolean
 * with no constructor other than the default. Every field keeps whatever its setter was last
 * given, with no validation: strings default to null, ints to 0 and isSelect to false.
 */
package com.ixdavo.lib.bean;

public class AlarmBean {

    private String deviceName;
    private String deviceType;
    private String deviceTypeDesc;
    private String alarmTypeDesc;
    private String alarmTime;
    private String alarmValue;
    private int alarmType;
    private int alarmId;
    /**
     * An int rather than a boolean, so any value set is kept as is. It starts at 0.
     */
    private int isRead;
    /**
     * Starts false. Its accessors are isSelect and setSelect, the JavaBeans form for a boolean
     * property named select.
     */
    private boolean isSelect;

    public int getAlarmId() {
        return alarmId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getAlarmTypeDesc() {
        return alarmTypeDesc;
    }

    public String getAlarmValue() {
        return alarmValue;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeDesc() {
        return deviceTypeDesc;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Returns false until setSelect(true) is called.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeDesc(String alarmTypeDesc) {
        this.alarmTypeDesc = alarmTypeDesc;
    }

    public void setAlarmValue(String alarmValue) {
        this.alarmValue = alarmValue;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeDesc(String deviceTypeDesc) {
        this.deviceTypeDesc = deviceTypeDesc;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Stores the argument unchanged.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}

/*
 * Stores one lock event record: its alarm type, initial and raw values, time and type description,
 * the device id, name and type, a record id and a user name. The int constants name event codes:
 * closed, remote opening, manual opening, and a run of password, card and fingerprint openings
 * numbered 128 to 140. No method in this class compares a field against these codes.
 */
package com.ixdavo.lib.bean;

public class UnlockRecordBean {
    /**
     * The codes are plain ints compared by value. Codes 0 to 2 and 128 to 140 are taken, so 3 to
     * 127 match none of these constants, and a new code must not reuse a number already taken.
     */
    public static final int LOCK_CLOSE = 0;
    public static final int LOCK_REMOTE_OPEN = 1;
    public static final int LOCK_MANUAL_OPEN = 2;//手动开锁
    public static final int LOCK_PASSWORD_OPEN = 128;
    public static final int LOCK_TIME_PASSWORD_OPEN = 129;//有时限临时密码开锁
    public static final int LOCK_TEMPORARY_PASSWORD_OPEN = 130;//一次性临时密码开锁
    public static final int LOCK_ENGINEERING_PASSWORD_OPEN = 131;//工程设置密码开锁
    public static final int LOCK_OFFLINE_PASSWORD_OPEN = 132;//离线密码开锁
    public static final int LOCK_DURESS_PASSWORD_OPEN = 133;//胁迫密码开锁
    public static final int LOCK_ENGINEERING_CARD_OPEN = 134;//工程卡开锁
    public static final int LOCK_MOTHER_CARD_OPEN = 135;//母卡开锁
    public static final int LOCK_MANAGER_CARD_OPEN = 136;//管理卡开锁
    public static final int LOCK_REGULAR_CARD_OPEN = 137;//用户卡开锁
    public static final int LOCK_FINGERPRINT_OPEN = 138;//正常指纹开锁
    public static final int LOCK_ALTERNATE_FINGERPRINT_OPEN = 139;
    public static final int LOCK_HELP_FINGERPRINT_OPEN = 140;//胁迫指纹开锁

    /**
     * Of the value fields, only alarmInitValue and alarmType are ints. alarmValue is text and must
     * be parsed before any int comparison.
     */
    private int alarmInitValue;
    private String alarmTime;//报警时间
    private int alarmType;
    private String alarmTypeDesc;//报警类型描述
    private String alarmValue;
    private String deviceId;//设备id
    private String deviceName;//设备名称
    /**
     * deviceType is stored as text, and its description is kept in deviceTypeDesc. The two are set
     * separately, and nothing keeps them in step.
     */
    private String deviceType;
    private String deviceTypeDesc;//设备类型
    /**
     * The record id is a String, not a number.
     */
    private String id;
    private String userName;//用户名
    public int getAlarmInitValue() {
        return this.alarmInitValue;
    }

    public String getAlarmTime() {
        return this.alarmTime;
    }

    public int getAlarmType() {
        return this.alarmType;
    }

    public String getAlarmTypeDesc() {
        return this.alarmTypeDesc;
    }

    public String getAlarmValue() {
        return this.alarmValue;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceTypeDesc() {
        return this.deviceTypeDesc;
    }

    public String getId() {
        return this.id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAlarmInitValue(int alarmInitValue) {
        this.alarmInitValue = alarmInitValue;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

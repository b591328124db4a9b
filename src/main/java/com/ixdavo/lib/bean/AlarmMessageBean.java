/*
 * Carries one alarm or event message with its device addressing (type, number, channel), codes,
 * user details and flags, and moves it between Android components as a Parcelable. Fields are set
 * through plain setters or rebuilt from a Parcel. writeToParcel and the Parcel constructor must
 * handle the fifteen fields in the same order and with the same types, because a Parcel stores no
 * field names and a mismatch shifts every later value.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmMessageBean implements Parcelable {

    /**
     * Named alarm codes as hexadecimal literals; being public static final ints, they are inlined
     * into calling code at compile time, so changing one needs its users recompiled.
     */
    public static final int ALARM_PRY_LOCK = 0x6;
    public static final int ALARM_LOW_POWER = 0x10;
    public static final int ALARM_LOW_POWER3 = 0x38;
    public static final int ALARM_FINGERPRINT_ERROR = 0x80;
    public static final int ALARM_PASSWORD_ERROR = 0x81;
    public static final int ALARM_NOT_CLOSE = 0x82;
    public static final int ALARM_CARD_ERROR = 0x83;
    public static final int ALARM_THREATEN = 0x8c;

    private String action;
    private int alarmCode;
    private int devCh;
    private int devNo;
    private int devType;
    private String uuid;
    private int value;
    private int evtCode;
    private String userID;
    private int userStatus;
    private int userOp;
    private int msg;
    private int alarmType;
    /**
     * enable starts at 1 only for beans built with the no-arg constructor; the Parcel constructor
     * overwrites it with whatever value was written.
     */
    private int enable = 1;
    private int defId;

    public String getAction() {
        return action;
    }

    public int getAlarmCode() {
        return alarmCode;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getDefId() {
        return defId;
    }

    public int getDevCh() {
        return devCh;
    }

    public int getDevNo() {
        return devNo;
    }

    public int getDevType() {
        return devType;
    }

    public int getEnable() {
        return enable;
    }

    public int getEvtCode() {
        return evtCode;
    }

    public int getMsg() {
        return msg;
    }

    public String getUserID() {
        return userID;
    }

    public int getUserOp() {
        return userOp;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public int getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlarmCode(int alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setDefId(int defId) {
        this.defId = defId;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEvtCode(int evtCode) {
        this.evtCode = evtCode;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserOp(int userOp) {
        this.userOp = userOp;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling;
     * createFromParcel delegates to the protected Parcel constructor, and newArray supplies typed
     * arrays.
     */
    public static final Creator<AlarmMessageBean> CREATOR = new Creator<AlarmMessageBean>() {
        @Override
        public AlarmMessageBean createFromParcel(Parcel in) {
            return new AlarmMessageBean(in);
        }

        @Override
        public AlarmMessageBean[] newArray(int size) {
            return new AlarmMessageBean[size];
        }
    };


    /**
     * Leaves the strings null and every int at 0 except enable, so fields can be filled one by one
     * through the setters.
     */
    public AlarmMessageBean() {

    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings and twelve ints in a fixed order, from action through defId. A new
     * field must be appended here and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeInt(this.alarmCode);
        dest.writeInt(this.devCh);
        dest.writeInt(this.devNo);
        dest.writeInt(this.devType);
        dest.writeString(this.uuid);
        dest.writeInt(this.value);
        dest.writeInt(this.evtCode);
        dest.writeString(this.userID);
        dest.writeInt(this.userStatus);
        dest.writeInt(this.userOp);
        dest.writeInt(this.msg);
        dest.writeInt(this.alarmType);
        dest.writeInt(this.enable);
        dest.writeInt(this.defId);
    }

    /**
     * Reads back in exactly the write order; a null string comes back as null because writeString
     * and readString both carry null.
     */
    protected AlarmMessageBean(Parcel in) {
        this.action = in.readString();
        this.alarmCode = in.readInt();
        this.devCh = in.readInt();
        this.devNo = in.readInt();
        this.devType = in.readInt();
        this.uuid = in.readString();
        this.value = in.readInt();
        this.evtCode = in.readInt();
        this.userID = in.readString();
        this.userStatus = in.readInt();
        this.userOp = in.readInt();
        this.msg = in.readInt();
        this.alarmType = in.readInt();
        this.enable = in.readInt();
        this.defId = in.readInt();
    }
}

/*
 * Holds one condition's values as mutable fields, each with a getter and setter and no validation.
 * Every int field starts at -1 and the strings start at null, and the no-argument constructor
 * changes none of them. So -1 or null reads back for anything a setter has not filled. Because
 * value is typed Object, it accepts any reference or boxed number, and callers must cast what
 * getValue returns.
 */
package com.ixdavo.lib.bean.command;

public class LinkageConditionCommandBean {


    private String action;

    private String endTime;

    private int cycle = -1;

    private int devNo = -1;

    private int devCh = -1;

    private int evtCode = -1;

    private int evtSrc = -1;

    private int type = -1;

    private int mode = -1;

    /**
     * Typed Object rather than int, unlike the other numeric fields, so it starts at null instead
     * of -1, and a primitive passed to setValue is autoboxed.
     */
    private Object value = null;

    /**
     * startTime and endTime are kept as raw strings; nothing here parses or compares them, so
     * their format is whatever the caller stores.
     */
    private String startTime;

    private int userID = -1;

    private int alarmType = -1;

    private int msgType = -1;

    private int msg = -1;

    private int enable = -1;

    public LinkageConditionCommandBean() {


    }

    public String getAction() {
        return action;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getCycle() {
        return cycle;
    }

    public int getDevCh() {
        return devCh;
    }

    public int getDevNo() {
        return devNo;
    }

    public int getEnable() {
        return enable;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEvtCode() {
        return evtCode;
    }

    public int getEvtSrc() {
        return evtSrc;
    }

    public int getMode() {
        return mode;
    }

    public int getMsg() {
        return msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public int getUserID() {
        return userID;
    }

    public Object getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEvtCode(int evtCode) {
        this.evtCode = evtCode;
    }

    public void setEvtSrc(int evtSrc) {
        this.evtSrc = evtSrc;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

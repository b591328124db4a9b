/*
 * Holds one device callback as ten mutable properties, each reached only through a plain getter
 * and setter with no checks or conversion, so whatever fills the object decides what the values
 * mean. Unset int fields read as 0 and unset strings as null.
 */
package com.ixdavo.lib.bean.gwresponse;

public class DeviceCallbackBean {

    /**
     * The three String fields (action, cmd, uuid) stay null until set, so callers comparing them
     * must allow for null.
     */
    private String action;
    private String cmd;
    /**
     * None of the int fields can tell an absent value from a real 0, since both read back as 0.
     */
    private int devCh;
    private int devNo;
    private int devType;
    private int evtCode;
    private int msg;
    private int msgType;
    private String uuid;
    private int value;

    public String getAction() {
        return action;
    }

    public String getCmd() {
        return cmd;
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

    public int getEvtCode() {
        return evtCode;
    }

    public int getMsg() {
        return msg;
    }

    public int getMsgType() {
        return msgType;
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

    public void setCmd(String cmd) {
        this.cmd = cmd;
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

    public void setEvtCode(int evtCode) {
        this.evtCode = evtCode;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

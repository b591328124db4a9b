/*
 * Plain mutable holder for a device address given as type, number and channel, plus an int code;
 * the getters and setters read and write the four fields directly, with no checks.
 */
package com.ixdavo.lib.bean;

public class DevState {
    private int devType;
    private int devNo;
    private int devCh;
    private int code;

    public int getCode() {
        return code;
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

    public void setCode(int code) {
        this.code = code;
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

    public DevState(int devType, int devNo, int devCh, int code) {
        this.devType = devType;
        this.devNo = devNo;
        this.devCh = devCh;
        this.code = code;
    }

    /**
     * Leaves code at 0, the int default, until setCode is called.
     */
    public DevState(int devType, int devNo, int devCh) {
        this.devType = devType;
        this.devNo = devNo;
        this.devCh = devCh;
    }
}

/*
 * Plain data holder for one heating device's reported state, adding eleven int fields to whatever
 * GatewayResponse carries. Each field is written only through its setter and read only through its
 * getter, with no checks or conversion, so any int, negative ones included, is kept exactly as
 * given. A field whose setter never ran reads back as 0, Java's default, which a caller cannot
 * tell apart from a reported 0.
 */
package com.ixdavo.lib.bean.gwresponse;

public class HeatResponse extends GatewayResponse {
    /**
     * code and errorCode are separate fields, and setting one leaves the other unchanged.
     */
    private int code;
    private int devCh;
    private int devNo;
    private int devType;
    private int errorCode;
    private int highTempProtect;
    private int lowTempProtectEnable;
    private int powerOn;
    /**
     * Held as whole ints with no unit or scale applied here, so getTempDesire and getTempIndoor
     * return exactly what their setters received.
     */
    private int tempDesire;
    private int tempIndoor;
    private int valve;

    public int getCode() {
        return this.code;
    }

    public int getDevCh() {
        return this.devCh;
    }

    public int getDevNo() {
        return this.devNo;
    }

    public int getDevType() {
        return this.devType;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getHighTempProtect() {
        return this.highTempProtect;
    }

    public int getLowTempProtectEnable() {
        return this.lowTempProtectEnable;
    }

    public int getPowerOn() {
        return this.powerOn;
    }

    public int getTempDesire() {
        return this.tempDesire;
    }

    public int getTempIndoor() {
        return this.tempIndoor;
    }

    public int getValve() {
        return this.valve;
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

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setHighTempProtect(int highTempProtect) {
        this.highTempProtect = highTempProtect;
    }

    public void setLowTempProtectEnable(int lowTempProtectEnable) {
        this.lowTempProtectEnable = lowTempProtectEnable;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public void setTempDesire(int tempDesire) {
        this.tempDesire = tempDesire;
    }

    public void setTempIndoor(int tempIndoor) {
        this.tempIndoor = tempIndoor;
    }

    public void setValve(int valve) {
        this.valve = valve;
    }
}

/*
 * Carries one device's reported state as 16 int fields: devNo, devCh and devType for
 * identification, a code, a version, and a set of status and timing values. Each field is a
 * primitive int with a plain getter and setter, so a value the payload omits reads as 0.
 */
package com.ixdavo.lib.bean.gwresponse;

public class ClotheshorseResponse extends GatewayResponse{

    /**
     * St and Time fields pair up for airDryer and for dryer. disinfecterSt pairs with
     * disinfectTime, whose prefix differs. anionSt, illuminationSt, motorSt and vcSt have no
     * matching time field.
     */
    private int airDryerSt;
    private int airDryerTime;
    private int anionSt;
    private int code;
    private int devCh;
    private int devNo;
    private int devType;
    private int disinfectTime;
    private int disinfecterSt;
    private int dryerSt;
    private int dryerTime;
    private int illuminationSt;
    private int motorSt;
    private int pos;
    private int vcSt;

    private int version;

    public int getAirDryerSt() {
        return airDryerSt;
    }

    public int getAirDryerTime() {
        return airDryerTime;
    }

    public int getAnionSt() {
        return anionSt;
    }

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

    /**
     * The getter follows the field name disinfectTime rather than disinfecterSt, so a search by
     * one prefix misses the other.
     */
    public int getDisinfectTime() {
        return disinfectTime;
    }

    public int getDisinfecterSt() {
        return disinfecterSt;
    }

    public int getDryerSt() {
        return dryerSt;
    }

    public int getDryerTime() {
        return dryerTime;
    }

    public int getIlluminationSt() {
        return illuminationSt;
    }

    public int getMotorSt() {
        return motorSt;
    }

    public int getPos() {
        return pos;
    }

    public int getVcSt() {
        return vcSt;
    }

    public int getVersion() {
        return version;
    }

    public void setAirDryerSt(int airDryerSt) {
        this.airDryerSt = airDryerSt;
    }

    public void setAirDryerTime(int airDryerTime) {
        this.airDryerTime = airDryerTime;
    }

    public void setAnionSt(int anionSt) {
        this.anionSt = anionSt;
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

    public void setDisinfectTime(int disinfectTime) {
        this.disinfectTime = disinfectTime;
    }

    public void setDisinfecterSt(int disinfecterSt) {
        this.disinfecterSt = disinfecterSt;
    }

    public void setDryerSt(int dryerSt) {
        this.dryerSt = dryerSt;
    }

    public void setDryerTime(int dryerTime) {
        this.dryerTime = dryerTime;
    }

    public void setIlluminationSt(int illuminationSt) {
        this.illuminationSt = illuminationSt;
    }

    public void setMotorSt(int motorSt) {
        this.motorSt = motorSt;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setVcSt(int vcSt) {
        this.vcSt = vcSt;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

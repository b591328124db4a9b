/*
 * Mutable data holder for one switch-type device: integer identifiers, a code, a power state and
 * an online state, plus electrical readings kept as strings. Unlike the beans beside it, it has
 * only getters and setters, with no constructors beyond the default and no Parcelable support. No
 * field is validated or converted: each getter returns exactly what was last set, or the field's
 * default.
 */
package com.ixdavo.lib.bean;

public class AirSwitchBean {
    private int devNo;
    private int devCh;
    private int devType;
    private int cirtType;
    private int code;
    private int powerOn;
    /**
     * Starts at -1, while every other int field starts at 0. A -1 from getOnline therefore means
     * setOnline was never called, unless -1 was set explicitly.
     */
    private int online = -1;
    /**
     * The reading fields are strings with no parsing or units applied. Each stays null until its
     * setter is called.
     */
    private String electricity;
    private String voltage;
    private String current;
    private String power;
    private String powerLimit;
    private String temp;
    private String leakageCurrent;
    private String protectionCurrent;

    /**
     * Returns 0 until setCirtType is called; the value is stored without any range check.
     */
    public int getCirtType() {
        return cirtType;
    }

    /**
     * Returns 0 until setCode is called.
     */
    public int getCode() {
        return code;
    }

    public String getCurrent() {
        return current;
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

    public String getElectricity() {
        return electricity;
    }

    public String getLeakageCurrent() {
        return leakageCurrent;
    }

    /**
     * Returns -1 when no online state has been set.
     */
    public int getOnline() {
        return online;
    }

    public String getPower() {
        return power;
    }

    public String getPowerLimit() {
        return powerLimit;
    }

    /**
     * Returns 0 until setPowerOn is called; any int is accepted.
     */
    public int getPowerOn() {
        return powerOn;
    }

    public String getProtectionCurrent() {
        return protectionCurrent;
    }

    public String getTemp() {
        return temp;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setCirtType(int cirtType) {
        this.cirtType = cirtType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrent(String current) {
        this.current = current;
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

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setLeakageCurrent(String leakageCurrent) {
        this.leakageCurrent = leakageCurrent;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPowerLimit(String powerLimit) {
        this.powerLimit = powerLimit;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public void setProtectionCurrent(String protectionCurrent) {
        this.protectionCurrent = protectionCurrent;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }
}

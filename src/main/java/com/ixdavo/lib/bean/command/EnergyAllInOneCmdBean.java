/*
 * Holds one command's values as plain fields, each with a getter and setter and no logic. Every
 * int field starts at -1 and cmd starts at null, so -1 reads back for any value that no
 * constructor or setter has assigned.
 */
package com.ixdavo.lib.bean.command;

public class EnergyAllInOneCmdBean {
    private int code = -1;
    private String cmd;
    private int powerOn = -1;
    private int speed = -1;
    private int mode = -1;
    private int heat = -1;
    private int tempDesire = -1;

    /**
     * The no-argument constructor leaves every field at its declared start value.
     */
    public EnergyAllInOneCmdBean() {
    }

    public String getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public int getHeat() {
        return heat;
    }

    public int getMode() {
        return mode;
    }

    public int getPowerOn() {
        return powerOn;
    }

    public int getSpeed() {
        return speed;
    }

    public int getTempDesire() {
        return tempDesire;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTempDesire(int tempDesire) {
        this.tempDesire = tempDesire;
    }

    /**
     * Sets only code, cmd, powerOn and speed. Mode, heat and tempDesire keep their -1 start values
     * until their setters are called.
     */
    public EnergyAllInOneCmdBean(int code, String cmd, int powerOn, int speed) {
        this.code = code;
        this.cmd = cmd;
        this.powerOn = powerOn;
        this.speed = speed;
    }
}

/*
 * Carries one device's reported state as plain fields: devNo, devCh and devType for
 * identification, a code, and the settings loop, mode, powerOn, speed and swing. Every field is a
 * primitive, so any key the payload leaves out reads as 0 rather than null.
 */
package com.ixdavo.lib.bean.gwresponse;

public class AirDeviceResponse extends GatewayResponse{
	private int code;
    private int devCh;
    private int devNo;
    private int devType;
    private int loop;
    private int mode;
    private int powerOn;
    private int speed;
    private int swing;
    /**
     * The two temperature fields are floats so fractional values survive; every other field is an
     * int.
     */
    private float tempDesire;
    private float tempIndoor;
    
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
	public int getLoop() {
		return loop;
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
	public int getSwing() {
		return swing;
	}
	public float getTempDesire() {
		return tempDesire;
	}
	public float getTempIndoor() {
		return tempIndoor;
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
	public void setLoop(int loop) {
		this.loop = loop;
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
	public void setSwing(int swing) {
		this.swing = swing;
	}
	public void setTempDesire(float tempDesire) {
		this.tempDesire = tempDesire;
	}
	public void setTempIndoor(float tempIndoor) {
		this.tempIndoor = tempIndoor;
	}
    
}

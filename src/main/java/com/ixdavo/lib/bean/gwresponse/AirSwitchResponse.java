/*
 * Carries one device's readings and state as plain fields. alarmFlag, cirtType, iValue, iLeakage,
 * powerOn, temp, vValue, powerValue and electricalValue match DevStateListResponse.DeviceState in
 * both name and type. A change to one of them may need the same change there.
 */
package com.ixdavo.lib.bean.gwresponse;

public class AirSwitchResponse extends GatewayResponse{
	private int alarmFlag;
	private int cirtType;
	private int code;
	private int devCh;
	private int devNo;
	private int devType;
	/**
	 * iValue, vValue, powerValue and electricalValue are floats so fractional readings survive;
	 * the rest, including temp, are ints.
	 */
	private float iValue;
	private int iLeakage;
	private int powerOn;
	private int temp;
	private float vValue;
	private float powerValue;
	private float electricalValue;
	
	
	public int getAlarmFlag() {
		return alarmFlag;
	}
	public int getCirtType() {
		return cirtType;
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
	public float getiValue() {
		return iValue;
	}
	public int getiLeakage() {
		return iLeakage;
	}
	public int getPowerOn() {
		return powerOn;
	}
	public int getTemp() {
		return temp;
	}
	public float getvValue() {
		return vValue;
	}
	public float getElectricalValue() {
		return electricalValue;
	}
	public float getPowerValue() {
		return powerValue;
	}
	public void setPowerValue(float powerValue) {
		this.powerValue = powerValue;
	}
	public void setElectricalValue(float electricalValue) {
		this.electricalValue = electricalValue;
	}
	public void setAlarmFlag(int alarmFlag) {
		this.alarmFlag = alarmFlag;
	}
	public void setCirtType(int cirtType) {
		this.cirtType = cirtType;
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
	public void setiValue(float iValue) {
		this.iValue = iValue;
	}
	public void setiLeakage(int iLeakage) {
		this.iLeakage = iLeakage;
	}
	public void setPowerOn(int powerOn) {
		this.powerOn = powerOn;
	}
	public void setTemp(int temp) {
		this.temp = temp;
	}
	public void setvValue(float vValue) {
		this.vValue = vValue;
	}
	
	
	
}

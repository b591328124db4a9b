/*
 * Carries a device's devNo, devCh, state and zoneState as ints, with devType held as a String.
 */
package com.ixdavo.lib.bean.gwresponse;

public class DevDefendResponse {

	/**
	 * devType is a String here, while DevStateListResponse.DeviceState and the other device
	 * responses hold it as an int, so the two cannot be compared without conversion.
	 */
	private String devType;
	private int devCh;
	private int devNo;
	private int state;
	private int zoneState;
	
	
	public String getDevType() {
		return devType;
	}
	public int getDevCh() {
		return devCh;
	}
	public int getDevNo() {
		return devNo;
	}
	public int getState() {
		return state;
	}
	public int getZoneState() {
		return zoneState;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	public void setDevType(String devType) {
		this.devType = devType;
	}
	public void setDevCh(int devCh) {
		this.devCh = devCh;
	}
	public void setDevNo(int devNo) {
		this.devNo = devNo;
	}
	public void setZoneState(int zoneState) {
		this.zoneState = zoneState;
	}
	
}

/*
 * Carries a device's devNo, devCh and devType with a code and three int values, nILeakage, nIValue
 * and nVolValue, as plain fields with getters and setters.
 */
package com.ixdavo.lib.bean.gwresponse;

public class AirSwitchRatedResponse extends GatewayResponse{
	private int code;
    private int devCh;
    private int devNo;
    private int devType;
    
    /**
     * Unlike the float iValue and vValue of AirSwitchResponse, these three are ints, so no
     * fractional part is kept.
     */
    private int nILeakage;
    private int nIValue;
    private int nVolValue;
    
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
	public int getnILeakage() {
		return nILeakage;
	}
	public int getnIValue() {
		return nIValue;
	}
	public int getnVolValue() {
		return nVolValue;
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
	public void setnILeakage(int nILeakage) {
		this.nILeakage = nILeakage;
	}
	public void setnIValue(int nIValue) {
		this.nIValue = nIValue;
	}
	public void setnVolValue(int nVolValue) {
		this.nVolValue = nVolValue;
	}
    
}

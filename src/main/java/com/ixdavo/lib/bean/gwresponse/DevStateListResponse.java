/*
 * Wraps a devList of DeviceState entries, where one flat record type serves every listed device.
 * It holds identification, state and enable flags, sensor readings such as co2, humi, pm2.5 and
 * pm10, and electrical readings side by side. Each entry fills only the keys its payload carries.
 * Every field is a primitive, so absent keys read as 0 and cannot be told apart from a reported 0.
 */
package com.ixdavo.lib.bean.gwresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevStateListResponse extends GatewayResponse{
	
	private List<DeviceState> devList;
	
	/**
	 * Static nested so entries can be built without an enclosing DevStateListResponse instance.
	 */
	public static class DeviceState {
		private int devCh;
		private int devNo;
		/**
		 * devType is an int here but a String in DevDefendResponse.
		 */
		private int devType;
		private int state;
		private int enable;
		private int alarmFlag;
		private int aircdLevel;
		private int cirtType;
		private int co2;
		private int dbLevel;
		private int illumance;
		private int humi;
		/**
		 * Gson maps the payload key pm2.5 onto pm25 because a dot cannot appear in a Java
		 * identifier. With no default here, a missing key leaves 0, whereas AirFreshResponse
		 * starts pm25 at -1 and binds the key through fastjson.
		 */
		@SerializedName("pm2.5")
		private int pm25;
		private int pm10;
		private int tvocLevel;
		private int temp;
		private int powerOn;
		/**
		 * The electrical fields mirror AirSwitchResponse: iLeakage is an int, while vValue,
		 * iValue, powerValue and electricalValue are floats so fractional readings survive.
		 */
		private int iLeakage;
		private float vValue;
		private float iValue;
		private float powerValue;
		private float electricalValue;
		
		public int getAircdLevel() {
			return aircdLevel;
		}
		public int getAlarmFlag() {
			return alarmFlag;
		}
		public int getCirtType() {
			return cirtType;
		}
		public int getCo2() {
			return co2;
		}
		public int getDbLevel() {
			return dbLevel;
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
		public int getEnable() {
			return enable;
		}
		public int getHumi() {
			return humi;
		}
		public int getIllumance() {
			return illumance;
		}
		public int getPm10() {
			return pm10;
		}
		public int getPm25() {
			return pm25;
		}
		public int getPowerOn() {
			return powerOn;
		}
		public int getState() {
			return state;
		}
		public int getTemp() {
			return temp;
		}
		public int getTvocLevel() {
			return tvocLevel;
		}

		public int getiLeakage() {
			return iLeakage;
		}
		public float getiValue() {
			return iValue;
		}
		public float getvValue() {
			return vValue;
		}
		
		public float getPowerValue() {
			return powerValue;
		}
		public float getElectricalValue() {
			return electricalValue;
		}
		
		
		public void setPowerValue(float powerValue) {
			this.powerValue = powerValue;
		}
		public void setElectricalValue(float electricalValue) {
			this.electricalValue = electricalValue;
		}
		public void setAircdLevel(int aircdLevel) {
			this.aircdLevel = aircdLevel;
		}
		public void setAlarmFlag(int alarmFlag) {
			this.alarmFlag = alarmFlag;
		}
		public void setCirtType(int cirtType) {
			this.cirtType = cirtType;
		}
		public void setCo2(int co2) {
			this.co2 = co2;
		}
		public void setDbLevel(int dbLevel) {
			this.dbLevel = dbLevel;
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
		public void setEnable(int enable) {
			this.enable = enable;
		}
		public void setHumi(int humi) {
			this.humi = humi;
		}
		public void setIllumance(int illumance) {
			this.illumance = illumance;
		}
		public void setPm10(int pm10) {
			this.pm10 = pm10;
		}
		public void setPm25(int pm25) {
			this.pm25 = pm25;
		}
		public void setPowerOn(int powerOn) {
			this.powerOn = powerOn;
		}
		public void setState(int state) {
			this.state = state;
		}
		public void setTemp(int temp) {
			this.temp = temp;
		}
		public void setTvocLevel(int tvocLevel) {
			this.tvocLevel = tvocLevel;
		}

		public void setiLeakage(int iLeakage) {
			this.iLeakage = iLeakage;
		}
		public void setiValue(float iValue) {
			this.iValue = iValue;
		}
		public void setvValue(float vValue) {
			this.vValue = vValue;
		}

	}
	
	
	/**
	 * Returns the list as bound, or null when the payload has no devList key.
	 */
	public List<DeviceState> getDevList() {
		return devList;
	}
	public void setDevList(List<DeviceState> devList) {
		this.devList = devList;
	}

	

	
	
}

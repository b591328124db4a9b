/*
 * Carries a device's electrical settings as 28 ints: four identifying values (devNo, devCh, code,
 * devType), then six groups for the prefixes i, p, lv, hv, li and t. Each group has ActValue,
 * AlarmValue, Time and Oper. Besides plain getters and setters, it implements Android's Parcelable
 * so an instance can travel between components in a Parcel. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order, and that order is the whole format, because a
 * Parcel stores no field names.
 */
package com.ixdavo.lib.bean.gwresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class AirSwitchElectricalResponse extends GatewayResponse implements Parcelable {

	private int devNo;
	private int devCh;
	private int code;
	private int devType;
	
	/**
	 * Each prefix group from here on repeats the same four names in the same order, and the parcel
	 * methods keep that grouping.
	 */
	private int iActValue;
	private int iAlarmValue;
	private int iTime;
	private int iOper;
	
	private int pActValue;
	private int pAlarmValue;
	private int pTime;
	private int pOper;
	
	//电压门限
	private int lvActValue;
	private int lvAlarmValue;
	private int lvTime;
	private int lvOper;
	private int hvActValue;
	private int hvAlarmValue;
	private int hvTime;
	private int hvOper;
	
	private int liActValue;
	private int liAlarmValue;
	private int liTime;
	private int liOper;
	private int tActValue;
	private int tAlarmValue;
	private int tTime;
	private int tOper;
	
	

    /**
     * Rebuilds an instance by reading the 28 ints back in exactly the order writeToParcel wrote
     * them. Parcel reads are positional, so swapping or dropping one line shifts every later value
     * into the wrong field: dropping the iTime read would put the iOper value into iTime. Only
     * fields declared in this class are restored.
     */
    protected AirSwitchElectricalResponse(Parcel in) {
        devNo = in.readInt();
        devCh = in.readInt();
        code = in.readInt();
        devType = in.readInt();
        iActValue = in.readInt();
        iAlarmValue = in.readInt();
        iTime = in.readInt();
        iOper = in.readInt();
        pActValue = in.readInt();
        pAlarmValue = in.readInt();
        pTime = in.readInt();
        pOper = in.readInt();
        lvActValue = in.readInt();
        lvAlarmValue = in.readInt();
        lvTime = in.readInt();
        lvOper = in.readInt();
        hvActValue = in.readInt();
        hvAlarmValue = in.readInt();
        hvTime = in.readInt();
        hvOper = in.readInt();
        liActValue = in.readInt();
        liAlarmValue = in.readInt();
        liTime = in.readInt();
        liOper = in.readInt();
        tActValue = in.readInt();
        tAlarmValue = in.readInt();
        tTime = in.readInt();
        tOper = in.readInt();
    }

    /**
     * Android looks up this public static final field, which must be named CREATOR, to turn a
     * Parcel back into this type.
     */
    public static final Creator<AirSwitchElectricalResponse> CREATOR = new Creator<AirSwitchElectricalResponse>() {
        @Override
        public AirSwitchElectricalResponse createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes all 28 ints.
            return new AirSwitchElectricalResponse(in);
        }

        @Override
        public AirSwitchElectricalResponse[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new AirSwitchElectricalResponse[size];
        }
    };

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

	public int getHvActValue() {
		return hvActValue;
	}

	public int getHvAlarmValue() {
		return hvAlarmValue;
	}

	public int getHvOper() {
		return hvOper;
	}

	public int getHvTime() {
		return hvTime;
	}

	public int getLiActValue() {
		return liActValue;
	}

	public int getLiAlarmValue() {
		return liAlarmValue;
	}

	public int getLiOper() {
		return liOper;
	}

	public int getLiTime() {
		return liTime;
	}

	public int getLvActValue() {
		return lvActValue;
	}

	public int getLvAlarmValue() {
		return lvAlarmValue;
	}

	public int getLvOper() {
		return lvOper;
	}

	public int getLvTime() {
		return lvTime;
	}

	public int getiActValue() {
		return iActValue;
	}

	public int getiAlarmValue() {
		return iAlarmValue;
	}

	public int getiOper() {
		return iOper;
	}

	public int getiTime() {
		return iTime;
	}

	public int getpActValue() {
		return pActValue;
	}

	public int getpAlarmValue() {
		return pAlarmValue;
	}

	public int getpOper() {
		return pOper;
	}

	public int getpTime() {
		return pTime;
	}

	public int gettActValue() {
		return tActValue;
	}

	public int gettAlarmValue() {
		return tAlarmValue;
	}

	public int gettOper() {
		return tOper;
	}

	public int gettTime() {
		return tTime;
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

	public void setHvActValue(int hvActValue) {
		this.hvActValue = hvActValue;
	}

	public void setHvAlarmValue(int hvAlarmValue) {
		this.hvAlarmValue = hvAlarmValue;
	}

	public void setHvOper(int hvOper) {
		this.hvOper = hvOper;
	}

	public void setHvTime(int hvTime) {
		this.hvTime = hvTime;
	}

	public void setLiActValue(int liActValue) {
		this.liActValue = liActValue;
	}

	public void setLiAlarmValue(int liAlarmValue) {
		this.liAlarmValue = liAlarmValue;
	}

	public void setLiOper(int liOper) {
		this.liOper = liOper;
	}

	public void setLiTime(int liTime) {
		this.liTime = liTime;
	}

	public void setLvActValue(int lvActValue) {
		this.lvActValue = lvActValue;
	}

	public void setLvAlarmValue(int lvAlarmValue) {
		this.lvAlarmValue = lvAlarmValue;
	}

	public void setLvOper(int lvOper) {
		this.lvOper = lvOper;
	}

	public void setLvTime(int lvTime) {
		this.lvTime = lvTime;
	}

	public void setiActValue(int iActValue) {
		this.iActValue = iActValue;
	}

	public void setiAlarmValue(int iAlarmValue) {
		this.iAlarmValue = iAlarmValue;
	}

	public void setiOper(int iOper) {
		this.iOper = iOper;
	}

	public void setiTime(int iTime) {
		this.iTime = iTime;
	}

	public void setpActValue(int pActValue) {
		this.pActValue = pActValue;
	}

	public void setpAlarmValue(int pAlarmValue) {
		this.pAlarmValue = pAlarmValue;
	}

	public void setpOper(int pOper) {
		this.pOper = pOper;
	}

	public void setpTime(int pTime) {
		this.pTime = pTime;
	}

	public void settActValue(int tActValue) {
		this.tActValue = tActValue;
	}

	public void settAlarmValue(int tAlarmValue) {
		this.tAlarmValue = tAlarmValue;
	}

	public void settOper(int tOper) {
		this.tOper = tOper;
	}

	public void settTime(int tTime) {
		this.tTime = tTime;
	}

	/**
	 * Returns 0 because the parcel holds only ints and no special objects such as file
	 * descriptors.
	 */
	@Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 28 fields in the order the Parcel constructor reads them, and ignores flags. Any
     * field added here must be read at the same position in the constructor, or every later value
     * lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(devNo);
        dest.writeInt(devCh);
        dest.writeInt(code);
        dest.writeInt(devType);
        dest.writeInt(iActValue);
        dest.writeInt(iAlarmValue);
        dest.writeInt(iTime);
        dest.writeInt(iOper);
        dest.writeInt(pActValue);
        dest.writeInt(pAlarmValue);
        dest.writeInt(pTime);
        dest.writeInt(pOper);
        dest.writeInt(lvActValue);
        dest.writeInt(lvAlarmValue);
        dest.writeInt(lvTime);
        dest.writeInt(lvOper);
        dest.writeInt(hvActValue);
        dest.writeInt(hvAlarmValue);
        dest.writeInt(hvTime);
        dest.writeInt(hvOper);
        dest.writeInt(liActValue);
        dest.writeInt(liAlarmValue);
        dest.writeInt(liTime);
        dest.writeInt(liOper);
        dest.writeInt(tActValue);
        dest.writeInt(tAlarmValue);
        dest.writeInt(tTime);
        dest.writeInt(tOper);
    }
}

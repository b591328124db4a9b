/*
 * Mutable Parcelable record of one device. It holds identity fields (id, accountId, houseId, name,
 * type, devCh, devNo) and a set of readings kept as strings with no parsing. writeToParcel writes
 * every field in a fixed order, and the Parcel constructor reads them back in exactly that order
 * through CREATOR. The id is boxed and may be null, so it is preceded by a marker byte. The enable
 * field defaults to -1, and every constructor leaves it there unless it was parceled.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AirBoxBean implements Parcelable {
    /**
     * A boxed Long, so it can be null. That null is why a presence byte is written before it in
     * the Parcel.
     */
    private Long id;
    private String accountId;
    private long houseId;
    private String deviceName;
    private String deviceType;
    private int devCh;
    private int devNo;
    private int errno;
    private int aircdLevel;
    private String quality;
    private String pm25;
    private String temp;
    private String humidity;
    private String tvoc;
    private String illumination;
    private String noise;
    private String co2;
    private String pm10;
    private String hcho;
    private String pm1;

    /**
     * Starts at -1 for objects built by any constructor here. Only setEnable or a Parcel round
     * trip changes it.
     */
    private int enable = -1;
    /**
     * Leaves every string and id null, every number 0, and enable at -1.
     */
    public AirBoxBean(){

    }

    public String getAccountId() {
        return accountId;
    }

    public int getAircdLevel() {
        return aircdLevel;
    }

    public String getCo2() {
        return co2;
    }

    public int getDevCh() {
        return devCh;
    }

    public int getDevNo() {
        return devNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Returns -1 unless setEnable was called or the value came from a Parcel.
     */
    public int getEnable() {
        return enable;
    }

    public int getErrno() {
        return errno;
    }

    public String getHcho() {
        return hcho;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getHumidity() {
        return humidity;
    }

    public Long getId() {
        return id;
    }

    public String getIllumination() {
        return illumination;
    }

    public String getNoise() {
        return noise;
    }

    public String getPm1() {
        return pm1;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm25() {
        return pm25;
    }

    public String getQuality() {
        return quality;
    }

    public String getTemp() {
        return temp;
    }

    public String getTvoc() {
        return tvoc;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAircdLevel(int aircdLevel) {
        this.aircdLevel = aircdLevel;
    }

    public void setCo2(String co2) {
        this.co2 = co2;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setHcho(String hcho) {
        this.hcho = hcho;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIllumination(String illumination) {
        this.illumination = illumination;
    }

    public void setNoise(String noise) {
        this.noise = noise;
    }

    public void setPm1(String pm1) {
        this.pm1 = pm1;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTvoc(String tvoc) {
        this.tvoc = tvoc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte lets the reader tell null from a value. For example, a null id writes
        // just byte 0, while id 42 writes byte 1 followed by the long 42.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // From here on, the write order must match the reads in the Parcel constructor field for
        // field. Any string field may be null, because writeString and readString carry null
        // through.
        dest.writeString(this.accountId);
        // houseId is a primitive long, so it needs no presence marker and is written as 0 when
        // never set.
        dest.writeLong(this.houseId);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceType);
        dest.writeInt(this.devCh);
        dest.writeInt(this.devNo);
        dest.writeInt(this.errno);
        dest.writeInt(this.aircdLevel);
        dest.writeString(this.quality);
        dest.writeString(this.pm25);
        dest.writeString(this.temp);
        dest.writeString(this.humidity);
        dest.writeString(this.tvoc);
        dest.writeString(this.illumination);
        dest.writeString(this.noise);
        dest.writeString(this.co2);
        dest.writeString(this.pm10);
        dest.writeString(this.hcho);
        dest.writeString(this.pm1);
        // Written last, so a default -1 survives the round trip unchanged.
        dest.writeInt(this.enable);
    }

    /**
     * Sets only the name, type and channel fields. accountId and id stay null, houseId stays 0 and
     * enable stays -1.
     */
    public AirBoxBean(String deviceName, String deviceType, int devCh, int devNo) {
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.devCh = devCh;
        this.devNo = devNo;
    }

    /**
     * Like the four-argument constructor, but also sets accountId and houseId. id stays null and
     * enable stays -1.
     */
    public AirBoxBean(String accountId, long houseId, String deviceName, String deviceType, int devCh, int devNo) {
        this.accountId = accountId;
        this.houseId = houseId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.devCh = devCh;
        this.devNo = devNo;
    }

    protected AirBoxBean(Parcel in) {
        // Consumes the marker byte written in writeToParcel: 0 means no long follows, and anything
        // else means a long follows.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        // The remaining reads mirror the writes one to one. Reordering either side shifts every
        // later field and mixes up the values.
        this.accountId = in.readString();
        this.houseId = in.readLong();
        this.deviceName = in.readString();
        this.deviceType = in.readString();
        this.devCh = in.readInt();
        this.devNo = in.readInt();
        this.errno = in.readInt();
        this.aircdLevel = in.readInt();
        this.quality = in.readString();
        this.pm25 = in.readString();
        this.temp = in.readString();
        this.humidity = in.readString();
        this.tvoc = in.readString();
        this.illumination = in.readString();
        this.noise = in.readString();
        this.co2 = in.readString();
        this.pm10 = in.readString();
        this.hcho = in.readString();
        this.pm1 = in.readString();
        this.enable = in.readInt();
    }

    /**
     * The Parcelable machinery uses this to rebuild instances through the Parcel constructor.
     * newArray returns an array of nulls.
     */
    public static final Creator<AirBoxBean> CREATOR = new Creator<AirBoxBean>() {
        @Override
        public AirBoxBean createFromParcel(Parcel source) {
            return new AirBoxBean(source);
        }

        @Override
        public AirBoxBean[] newArray(int size) {
            return new AirBoxBean[size];
        }
    };
}

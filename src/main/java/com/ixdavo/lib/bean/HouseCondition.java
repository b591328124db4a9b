/*
 * Carries a house's id, its province, city and area, and the sunBeginEnd, spring, summer, autumn
 * and winter strings, and moves them between Android components through Parcel. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order: houseId as a long first,
 * then the eight strings. Android uses CREATOR to rebuild instances from a Parcel.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseCondition implements Parcelable {
    /**
     * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor, and
     * newArray returns an array of the requested size with every entry null.
     */
    public static final Creator<HouseCondition> CREATOR = new Creator<HouseCondition>() {
        @Override
        public HouseCondition createFromParcel(Parcel parcel) {
            return new HouseCondition(parcel);
        }

        @Override
        public HouseCondition[] newArray(int i) {
            return new HouseCondition[i];
        }
    };
    private String area;
    private String autumn;
    private String city;
    private long houseId;
    private String province;
    private String spring;
    private String summer;
    private String sunBeginEnd;
    private String winter;

    public HouseCondition() {
    }

    public String getArea() {
        return area;
    }

    public String getAutumn() {
        return autumn;
    }

    public String getCity() {
        return city;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getProvince() {
        return province;
    }

    public String getSpring() {
        return spring;
    }

    public String getSummer() {
        return summer;
    }

    public String getSunBeginEnd() {
        return sunBeginEnd;
    }

    public String getWinter() {
        return winter;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAutumn(String autumn) {
        this.autumn = autumn;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSpring(String spring) {
        this.spring = spring;
    }

    public void setSummer(String summer) {
        this.summer = summer;
    }

    public void setSunBeginEnd(String sunBeginEnd) {
        this.sunBeginEnd = sunBeginEnd;
    }

    public void setWinter(String winter) {
        this.winter = winter;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format. It must match the reads in
        // HouseCondition(Parcel) exactly, or each later field would be read from the wrong
        // position.
        parcel.writeLong(this.houseId);
        parcel.writeString(this.province);
        parcel.writeString(this.city);
        parcel.writeString(this.area);
        parcel.writeString(this.sunBeginEnd);
        parcel.writeString(this.spring);
        parcel.writeString(this.summer);
        parcel.writeString(this.autumn);
        parcel.writeString(this.winter);
    }

    protected HouseCondition(Parcel parcel) {
        // Reads the fields in the exact order writeToParcel wrote them. A string written as null
        // comes back as null.
        this.houseId = parcel.readLong();
        this.province = parcel.readString();
        this.city = parcel.readString();
        this.area = parcel.readString();
        this.sunBeginEnd = parcel.readString();
        this.spring = parcel.readString();
        this.summer = parcel.readString();
        this.autumn = parcel.readString();
        this.winter = parcel.readString();
    }
}

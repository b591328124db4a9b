/*
 * Holds the readings and settings of an occupancy sensor, such as occupancy, ambient light,
 * sensitivity levels, a delay and a brightness threshold, and passes them through an Android
 * Parcel. writeToParcel and the Parcel constructor process the same eight fields in the same
 * order, so the two must change together. Six of the fields are public, so callers can change them
 * without going through the setters.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OccupancySensorBean implements Parcelable {
    /**
     * Since 0 means occupied, a newly constructed instance reports the room as occupied until a
     * value is set.
     */
    private int occupancyValue;//人在房间：0:有人 1:无人

    private int     illumination;       //当前环境照度
    public  boolean isLightOpen;        //用于配置当前灯状态
    /**
     * Stored as a boolean even though the comment speaks of 0 and 1; in the parcel it travels as a
     * byte, 1 for true and 0 for false.
     */
    public  boolean isNotDisturb;       //是否免打扰 0:关闭 1:开启
    public  int sensitivity;       //下拉列表控件（无,低,中,高）
    public  int  illuminationDiff; // 下拉列表控件（无,低,中,高） 环境光灵敏度
    public  int  delayTime;        // 输入延时时间*10
    public  int illuminationThreshold;//亮度阈值 0-1000

    public OccupancySensorBean() {
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getIllumination() {
        return illumination;
    }

    public int getIlluminationDiff() {
        return illuminationDiff;
    }

    public int getIlluminationThreshold() {
        return illuminationThreshold;
    }

    public int getOccupancyValue() {
        return occupancyValue;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isLightOpen() {
        return isLightOpen;
    }

    public boolean isNotDisturb() {
        return isNotDisturb;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIllumination(int illumination) {
        this.illumination = illumination;
    }

    public void setIlluminationDiff(int illuminationDiff) {
        this.illuminationDiff = illuminationDiff;
    }

    public void setIlluminationThreshold(int illuminationThreshold) {
        this.illuminationThreshold = illuminationThreshold;
    }

    public void setLightOpen(boolean lightOpen) {
        isLightOpen = lightOpen;
    }

    public void setNotDisturb(boolean notDisturb) {
        isNotDisturb = notDisturb;
    }

    public void setOccupancyValue(int occupancyValue) {
        this.occupancyValue = occupancyValue;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String toString() {
        // The output begins with the label HumanSensorBean rather than the class name, so that
        // label is what appears in logs.
        return "HumanSensorBean{" + "occupancyValue=" + occupancyValue + ", illumination=" + illumination + ", isLightOpen=" + isLightOpen + ", isNotDisturb=" + isNotDisturb + ", sensitivity=" + sensitivity + ", illuminationDiff=" + illuminationDiff + ", delayTime=" + delayTime + ", illuminationThreshold=" + illuminationThreshold + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.occupancyValue);
        dest.writeInt(this.illumination);
        // Each boolean takes one byte. The reader counts any nonzero byte as true, so only 0 reads
        // back as false.
        dest.writeByte(this.isLightOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNotDisturb ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sensitivity);
        dest.writeInt(this.illuminationDiff);
        dest.writeInt(this.delayTime);
        dest.writeInt(this.illuminationThreshold);
    }

    /**
     * Reads the eight values in exactly the order writeToParcel writes them, including the two
     * single-byte booleans between the ints.
     */
    protected OccupancySensorBean(Parcel in) {
        this.occupancyValue = in.readInt();
        this.illumination = in.readInt();
        this.isLightOpen = in.readByte() != 0;
        this.isNotDisturb = in.readByte() != 0;
        this.sensitivity = in.readInt();
        this.illuminationDiff = in.readInt();
        this.delayTime = in.readInt();
        this.illuminationThreshold = in.readInt();
    }

    public static final Creator<OccupancySensorBean> CREATOR = new Creator<OccupancySensorBean>() {
        @Override
        public OccupancySensorBean createFromParcel(Parcel source) {
            return new OccupancySensorBean(source);
        }

        @Override
        public OccupancySensorBean[] newArray(int size) {
            return new OccupancySensorBean[size];
        }
    };
}

/*
 * Holds a linkage device number and a linkage device channel as nullable Integers, and lets
 * Android pass the pair between components as a Parcelable. writeToParcel writes each field as a
 * presence byte, followed by the int only when the field is non-null. The Parcel constructor,
 * reached through CREATOR, reads them back in the same order, so a null survives the round trip.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceLinkExtraBean implements Parcelable {
    /*联动设备NUM*/
    private Integer linkageDeviceNum = 0;
    /*联动设备通道*/
    private Integer linkageDeviceChannel = 255;

    /**
     * Either argument may be null, and whatever is passed replaces the field defaults of 0 and
     * 255.
     */
    public DeviceLinkExtraBean(Integer linkageDeviceNum, Integer linkageDeviceChannel) {
        this.linkageDeviceNum = linkageDeviceNum;
        this.linkageDeviceChannel = linkageDeviceChannel;
    }

    public Integer getLinkageDeviceChannel() {
        return linkageDeviceChannel;
    }

    public Integer getLinkageDeviceNum() {
        return linkageDeviceNum;
    }

    public void setLinkageDeviceChannel(Integer linkageDeviceChannel) {
        this.linkageDeviceChannel = linkageDeviceChannel;
    }

    public void setLinkageDeviceNum(Integer linkageDeviceNum) {
        this.linkageDeviceNum = linkageDeviceNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte marks null, which writeInt cannot carry; unboxing a null Integer into
        // writeInt would throw a NullPointerException.
        if (linkageDeviceNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.linkageDeviceNum);
        }
        if (linkageDeviceChannel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.linkageDeviceChannel);
        }
    }

    /**
     * Reads must mirror writeToParcel exactly: flag then value for num, then flag then value for
     * channel. For example, num 3 with a null channel is written as 1, 3, 0 and is read back as 3
     * and null.
     */
    protected DeviceLinkExtraBean(Parcel in) {
        if (in.readByte() == 0) {
            linkageDeviceNum = null;
        } else {
            linkageDeviceNum = in.readInt();
        }
        if (in.readByte() == 0){
            linkageDeviceChannel = null;
        }else {
            this.linkageDeviceChannel = in.readInt();
        }
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DeviceLinkExtraBean> CREATOR = new Parcelable.Creator<DeviceLinkExtraBean>() {
        @Override
        public DeviceLinkExtraBean createFromParcel(Parcel source) {
            return new DeviceLinkExtraBean(source);
        }

        @Override
        public DeviceLinkExtraBean[] newArray(int size) {
            return new DeviceLinkExtraBean[size];
        }
    };
}

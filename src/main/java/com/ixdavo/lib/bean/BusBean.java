/*
 * Holds the settings of one serial bus on a device: name, device number and channel, baud rate,
 * stop bits, parity and data bits. As a Parcelable it can pass between Android components, and
 * writeToParcel and the Parcel constructor keep the same field order.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BusBean implements Parcelable {

    private String name;
    private int devNo;
    private int devCh;
    private int baudrate;
    private int stopbit;
    /**
     * Parity is a string while the other line settings are ints, so it goes through writeString
     * and readString at its own position in the Parcel.
     */
    private String parity;
    private int databit;

    public int getBaudrate() {
        return baudrate;
    }

    public int getDatabit() {
        return databit;
    }

    public int getDevCh() {
        return devCh;
    }

    public int getDevNo() {
        return devNo;
    }

    public String getName() {
        return name;
    }

    public String getParity() {
        return parity;
    }

    public int getStopbit() {
        return stopbit;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public void setDatabit(int databit) {
        this.databit = databit;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParity(String parity) {
        this.parity = parity;
    }

    public void setStopbit(int stopbit) {
        this.stopbit = stopbit;
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a BusBean from a Parcel.
     */
    public static final Creator<BusBean> CREATOR = new Creator<BusBean>() {
        @Override
        public BusBean createFromParcel(Parcel in) {
            return new BusBean(in);
        }

        @Override
        public BusBean[] newArray(int size) {
            return new BusBean[size];
        }
    };


    public BusBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is name, devNo, devCh, baudrate, stopbit, parity, databit, and the Parcel
     * constructor reads the same sequence; a new field must go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.devNo);
        dest.writeInt(this.devCh);
        dest.writeInt(this.baudrate);
        dest.writeInt(this.stopbit);
        dest.writeString(this.parity);
        dest.writeInt(this.databit);
    }

    protected BusBean(Parcel in) {
        this.name = in.readString();
        this.devNo = in.readInt();
        this.devCh = in.readInt();
        this.baudrate = in.readInt();
        this.stopbit = in.readInt();
        this.parity = in.readString();
        this.databit = in.readInt();
    }
}

/*
 * Parcelable pair of a device number and a channel, both as strings, so instances can travel in a
 * Parcel. writeToParcel writes devNo and then devCh, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two methods must stay in step.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AirBox implements Parcelable {
    private String devNo;
    private String devCh;
    public AirBox(){
    }

    public String getDevCh() {
        return devCh;
    }

    public String getDevNo() {
        return devNo;
    }

    public void setDevCh(String devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(String devNo) {
        this.devNo = devNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null: writeString accepts null, and readString returns it as null.
        dest.writeString(this.devNo);
        dest.writeString(this.devCh);
    }

    public AirBox(String devNo, String devCh) {
        this.devNo = devNo;
        this.devCh = devCh;
    }

    /**
     * The reads must match the write order in writeToParcel. Swapping them would silently exchange
     * devNo and devCh.
     */
    protected AirBox(Parcel in) {
        this.devNo = in.readString();
        this.devCh = in.readString();
    }

    /**
     * The Parcelable machinery uses this to rebuild instances and arrays. newArray returns an
     * array whose elements are all null.
     */
    public static final Creator<AirBox> CREATOR = new Creator<AirBox>() {
        @Override
        public AirBox createFromParcel(Parcel source) {
            return new AirBox(source);
        }

        @Override
        public AirBox[] newArray(int size) {
            return new AirBox[size];
        }
    };
}

/*
 * Carries a no-disturb setting, made up of a button state integer and start and end times as long
 * values, and passes it through an Android Parcel. writeToParcel and the Parcel constructor handle
 * the fields in the same int, long, long order, so the two must change together. There is no
 * no-argument constructor, so each instance is built from the three values or from a Parcel.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoDisturbExtraBean implements Parcelable {
    private int  param;//免打扰按钮状态
    private long startTime;
    private long endTime;

    public NoDisturbExtraBean(int param, long startTime, long endTime) {
        this.param = param;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getParam() {
        return param;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setParam(int param) {
        this.param = param;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, long, long must match the reads in the Parcel constructor exactly, or the
        // values land in the wrong fields.
        dest.writeInt(this.param);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    protected NoDisturbExtraBean(Parcel in) {
        this.param = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Creator<NoDisturbExtraBean> CREATOR = new Creator<NoDisturbExtraBean>() {
        @Override
        public NoDisturbExtraBean createFromParcel(Parcel source) {
            return new NoDisturbExtraBean(source);
        }

        @Override
        public NoDisturbExtraBean[] newArray(int size) {
            return new NoDisturbExtraBean[size];
        }
    };
}

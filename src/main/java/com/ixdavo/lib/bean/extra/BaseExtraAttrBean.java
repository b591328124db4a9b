/*
 * Holds a delay switch's timing state: remaining delay, countdown text and a timestamp. Parcelable
 * support writes and reads the three fields in one fixed order.
 */
package com.ixdavo.lib.bean.extra;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseExtraAttrBean implements Parcelable {
    private int delayTime; // 延时开关剩余时间
    private String countdownTime; // 延时开关到设定的时间点的秒数
    /**
     * -1 marks a timestamp that has not been set, while delayTime starts at 0 and countdownTime at
     * null.
     */
    private long countdownTimestamp = -1;


    public String getCountdownTime() {
        return countdownTime;
    }

    public long getCountdownTimestamp() {
        return countdownTimestamp;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setCountdownTime(String countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setCountdownTimestamp(long countdownTimestamp) {
        this.countdownTimestamp = countdownTimestamp;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, String, long. The Parcel constructor reads in the same sequence, and
        // reordering either side corrupts every field read after the change.
        dest.writeInt(this.delayTime);
        dest.writeString(this.countdownTime);
        dest.writeLong(this.countdownTimestamp);
    }

    public BaseExtraAttrBean() {
    }

    protected BaseExtraAttrBean(Parcel in) {
        this.delayTime = in.readInt();
        this.countdownTime = in.readString();
        this.countdownTimestamp = in.readLong();
    }

    /**
     * CREATOR is the static factory Android looks up to rebuild instances from a Parcel through
     * the protected constructor.
     */
    public static final Parcelable.Creator<BaseExtraAttrBean> CREATOR = new Parcelable.Creator<BaseExtraAttrBean>() {
        @Override
        public BaseExtraAttrBean createFromParcel(Parcel source) {
            return new BaseExtraAttrBean(source);
        }

        @Override
        public BaseExtraAttrBean[] newArray(int size) {
            return new BaseExtraAttrBean[size];
        }
    };
}

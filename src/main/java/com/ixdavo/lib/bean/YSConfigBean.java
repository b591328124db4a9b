/*
 * Holds three token and account strings in a mutable bean that Android components can pass to each
 * other as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the
 * same order. CREATOR is the hook the platform uses to rebuild single instances and arrays.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YSConfigBean implements Parcelable {

    private String newAccessToken;
    private String subAccountId;
    private String subAccessToken;

    public YSConfigBean() {
    }

    public String getNewAccessToken() {
        return newAccessToken;
    }

    public String getSubAccessToken() {
        return subAccessToken;
    }

    public String getSubAccountId() {
        return subAccountId;
    }

    public void setNewAccessToken(String newAccessToken) {
        this.newAccessToken = newAccessToken;
    }

    public void setSubAccessToken(String subAccessToken) {
        this.subAccessToken = subAccessToken;
    }

    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back exactly, so
        // adding or reordering a field means changing both places together.
        dest.writeString(this.newAccessToken);
        dest.writeString(this.subAccountId);
        dest.writeString(this.subAccessToken);
    }

    /**
     * Rebuilds a bean from a Parcel. A null string written by writeToParcel comes back as null, so
     * every field may be null after unparceling.
     */
    protected YSConfigBean(Parcel in) {
        this.newAccessToken = in.readString();
        this.subAccountId = in.readString();
        this.subAccessToken = in.readString();
    }

    /**
     * Static factory that the Parcelable machinery looks up by name to recreate beans and typed
     * arrays of them.
     */
    public static final Creator<YSConfigBean> CREATOR = new Creator<YSConfigBean>() {
        @Override
        public YSConfigBean createFromParcel(Parcel source) {
            return new YSConfigBean(source);
        }

        @Override
        public YSConfigBean[] newArray(int size) {
            return new YSConfigBean[size];
        }
    };
}

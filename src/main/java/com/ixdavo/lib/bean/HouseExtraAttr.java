/*
 * Wraps one AirBox value so it can travel in a Parcel, and, through HouseItemBean, be stored as
 * JSON. writeToParcel hands the AirBox to writeParcelable, and the Parcel constructor reads it
 * back.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseExtraAttr implements Parcelable {
    public static final Creator<HouseExtraAttr> CREATOR = new Creator<HouseExtraAttr>() {
        @Override
        public HouseExtraAttr createFromParcel(Parcel parcel) {
            return new HouseExtraAttr(parcel);
        }

        @Override
        public HouseExtraAttr[] newArray(int i) {
            return new HouseExtraAttr[i];
        }
    };
    private AirBox airBox;

    public HouseExtraAttr() {
    }

    public AirBox getAirBox() {
        return airBox;
    }

    public void setAirBox(AirBox airBox) {
        this.airBox = airBox;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.airBox, i);
    }

    protected HouseExtraAttr(Parcel parcel) {
        // Passing AirBox's class loader lets the Parcel find that class when unpacking. An airBox
        // written as null reads back as null.
        this.airBox = parcel.readParcelable(AirBox.class.getClassLoader());
    }
}

/*
 * Wraps a list of DeviceTypeBean so the whole list can be parcelled as one object. writeToParcel
 * hands the list to writeTypedList, and the Parcel constructor rebuilds it through
 * DeviceTypeBean.CREATOR.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceTypeListBean implements Parcelable {

    private List<DeviceTypeBean> deviceTypeList;

    public List<DeviceTypeBean> getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(List<DeviceTypeBean> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with a length of -1 and comes back as null rather than as an
        // empty list.
        dest.writeTypedList(this.deviceTypeList);
    }

    /**
     * Only the Parcel constructor is declared, so outside its package and subclasses an instance
     * normally comes from CREATOR.
     */
    protected DeviceTypeListBean(Parcel in) {
        this.deviceTypeList = in.createTypedArrayList(DeviceTypeBean.CREATOR);
    }

    public static final Parcelable.Creator<DeviceTypeListBean> CREATOR = new Parcelable.Creator<DeviceTypeListBean>() {
        @Override
        public DeviceTypeListBean createFromParcel(Parcel source) {
            return new DeviceTypeListBean(source);
        }

        @Override
        public DeviceTypeListBean[] newArray(int size) {
            return new DeviceTypeListBean[size];
        }
    };
}

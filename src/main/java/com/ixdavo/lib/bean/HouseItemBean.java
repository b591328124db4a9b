/*
 * Describes one house: its ids, name, flags, gateway details, version counters, floors, a
 * HouseCondition and extra attributes. The extra attributes are stored as a JSON string.
 * getExtraAttribute and setExtraAttribute convert between that string and a HouseExtraAttr using
 * Gson, while the raw string accessors skip the conversion. The whole object, including its nested
 * floors and condition, crosses Android component boundaries through Parcel, so writeToParcel and
 * the Parcel constructor must keep one field order.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class HouseItemBean implements Parcelable {
    public static final Creator<HouseItemBean> CREATOR = new Creator<HouseItemBean>() {
        @Override
        public HouseItemBean createFromParcel(Parcel parcel) {
            return new HouseItemBean(parcel);
        }

        @Override
        public HouseItemBean[] newArray(int i) {
            return new HouseItemBean[i];
        }
    };
    private int defaultFlag;
    /**
     * This string is the only stored form of the extra attributes. getExtraAttribute rebuilds a
     * new object from it on each call, so edits to a returned object are lost unless passed back
     * through setExtraAttribute.
     */
    private String extraAttributesJson;
    private List<FloorItemBean> floorList;
    private int gatewayDeviceVersion;
    private long gatewayId;
    private int gatewayStatus;
    private String gatewayUdid;
    private HouseCondition houseCondition;
    /**
     * A boxed Long so a house without an id can hold null. writeToParcel adds a marker byte to
     * cover that case.
     */
    private Long houseId;
    private String houseName;
    private int houseVersion;
    private String iotDeviceName;
    private int linkageVersion;
    private int masterSlaveFlag;
    private String remark;
    private int sceneVersion;

    public HouseItemBean() {
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Returns null for a null or empty string, which is also what setExtraAttribute(null) leads
     * to. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public HouseExtraAttr getExtraAttribute() {
        if (TextUtils.isEmpty(extraAttributesJson)) {
            return null;
        }

        // Gson matches JSON keys to HouseExtraAttr's field names, so a top-level airBox key fills
        // the airBox field.
        Gson gson = new Gson();
        return gson.fromJson(extraAttributesJson, HouseExtraAttr.class);
    }

    public String getExtraAttributesJson() {
        return extraAttributesJson;
    }

    public List<FloorItemBean> getFloorList() {
        return floorList;
    }

    public int getGatewayDeviceVersion() {
        return gatewayDeviceVersion;
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public int getGatewayStatus() {
        return gatewayStatus;
    }

    public String getGatewayUdid() {
        return gatewayUdid;
    }

    public HouseCondition getHouseCondition() {
        return houseCondition;
    }

    /**
     * Returns the boxed value, which may be null. Unboxing it into a long without a check would
     * throw NullPointerException.
     */
    public Long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getHouseVersion() {
        return houseVersion;
    }

    public String getIotDeviceName() {
        return iotDeviceName;
    }

    public int getLinkageVersion() {
        return linkageVersion;
    }

    public int getMasterSlaveFlag() {
        return masterSlaveFlag;
    }

    public String getRemark() {
        return remark;
    }

    public int getSceneVersion() {
        return sceneVersion;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * Passing null clears the attributes by storing an empty string, not null. A non-null value is
     * serialized to JSON at this point, so later changes to that object are not reflected until it
     * is set again.
     */
    public void setExtraAttribute(HouseExtraAttr houseExtraAttr) {
        if (houseExtraAttr == null) {
            extraAttributesJson = "";
        } else {
            Gson gson = new Gson();
            extraAttributesJson = gson.toJson(houseExtraAttr);
        }
    }

    public void setExtraAttributesJson(String extraAttributesJson) {
        this.extraAttributesJson = extraAttributesJson;
    }

    public void setFloorList(List<FloorItemBean> floorList) {
        this.floorList = floorList;
    }

    public void setGatewayDeviceVersion(int gatewayDeviceVersion) {
        this.gatewayDeviceVersion = gatewayDeviceVersion;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGatewayStatus(int gatewayStatus) {
        this.gatewayStatus = gatewayStatus;
    }

    public void setGatewayUdid(String gatewayUdid) {
        this.gatewayUdid = gatewayUdid;
    }

    public void setHouseCondition(HouseCondition houseCondition) {
        this.houseCondition = houseCondition;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseVersion(int houseVersion) {
        this.houseVersion = houseVersion;
    }

    public void setIotDeviceName(String iotDeviceName) {
        this.iotDeviceName = iotDeviceName;
    }

    public void setLinkageVersion(int linkageVersion) {
        this.linkageVersion = linkageVersion;
    }

    public void setMasterSlaveFlag(int masterSlaveFlag) {
        this.masterSlaveFlag = masterSlaveFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSceneVersion(int sceneVersion) {
        this.sceneVersion = sceneVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel has no nullable long, so a byte goes first: 0 means null with no long following,
        // and 1 means a long follows.
        if (this.houseId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(this.houseId);
        }
        parcel.writeString(this.houseName);
        parcel.writeInt(this.defaultFlag);
        parcel.writeInt(this.masterSlaveFlag);
        parcel.writeLong(this.gatewayId);
        parcel.writeString(this.gatewayUdid);
        parcel.writeString(this.iotDeviceName);
        // Records the list size, or a null marker, and then writes each FloorItemBean through its
        // own writeToParcel. createTypedArrayList in the constructor reverses this.
        parcel.writeTypedList(this.floorList);
        // Writes the class name first so readParcelable can find HouseCondition's creator. A null
        // condition reads back as null.
        parcel.writeParcelable(this.houseCondition, i);
        parcel.writeString(this.extraAttributesJson);
        parcel.writeInt(this.gatewayStatus);
        parcel.writeInt(this.houseVersion);
        parcel.writeInt(this.gatewayDeviceVersion);
        parcel.writeInt(this.sceneVersion);
        parcel.writeInt(this.linkageVersion);
        parcel.writeString(this.remark);
    }

    /**
     * Sets every field directly from the arguments, with no checks or copies. The argument order
     * matches the Parcel write order.
     */
    public HouseItemBean(Long houseId, String houseName, int defaultFlag, int masterSlaveFlag, long gatewayId, String gatewayUdid, String iotDeviceName, List<FloorItemBean> floorList, HouseCondition houseCondition, String extraAttributesJson, int gatewayStatus, int houseVersion, int gatewayDeviceVersion, int sceneVersion, int linkageVersion, String remark) {
        this.houseId = houseId;
        this.houseName = houseName;
        this.defaultFlag = defaultFlag;
        this.masterSlaveFlag = masterSlaveFlag;
        this.gatewayId = gatewayId;
        this.gatewayUdid = gatewayUdid;
        this.iotDeviceName = iotDeviceName;
        this.floorList = floorList;
        this.houseCondition = houseCondition;
        this.extraAttributesJson = extraAttributesJson;
        this.gatewayStatus = gatewayStatus;
        this.houseVersion = houseVersion;
        this.gatewayDeviceVersion = gatewayDeviceVersion;
        this.sceneVersion = sceneVersion;
        this.linkageVersion = linkageVersion;
        this.remark = remark;
    }

    protected HouseItemBean(Parcel parcel) {
        // Mirrors writeToParcel step for step. Adding, removing or reordering a field in one
        // without the other shifts every later read. A marker byte of 0 restores a null houseId.
        if (parcel.readByte() == 0) {
            this.houseId = null;
        } else {
            this.houseId = parcel.readLong();
        }
        this.houseName = parcel.readString();
        this.defaultFlag = parcel.readInt();
        this.masterSlaveFlag = parcel.readInt();
        this.gatewayId = parcel.readLong();
        this.gatewayUdid = parcel.readString();
        this.iotDeviceName = parcel.readString();
        // Builds a new ArrayList using FloorItemBean.CREATOR, or returns null if null was written.
        this.floorList = parcel.createTypedArrayList(FloorItemBean.CREATOR);
        this.houseCondition = parcel.readParcelable(HouseCondition.class.getClassLoader());
        this.extraAttributesJson = parcel.readString();
        this.gatewayStatus = parcel.readInt();
        this.houseVersion = parcel.readInt();
        this.gatewayDeviceVersion = parcel.readInt();
        this.sceneVersion = parcel.readInt();
        this.linkageVersion = parcel.readInt();
        this.remark = parcel.readString();
    }
}

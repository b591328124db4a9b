/*
 * Holds one trigger condition of a linkage: its time window and cycle, the device's identity and
 * status, the owning scene and zone, and extra attributes kept as a raw JSON string. Instances
 * pass between Android components as a Parcelable. A parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle all nineteen fields in exactly the same
 * order and with matching read and write types. The extra attributes are parsed only on demand by
 * getExtraAttribute, so the JSON string remains the stored form.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.google.gson.Gson;

/**
 * Setters do no validation, so any value, including a null string, is stored as is and later
 * written to the parcel unchanged.
 */
public class LinkageConditionBean implements Parcelable {

    /*
     * 联动ID
     */
    @Deprecated
    private long linkageId;

    /*
     * 联动uid
     */
    private String linkageUid;

    /*
     * 联动条件类型
     */
    private int conditionType;

    /*
     * 循环周期
     */
    private String cycle;

    /*
     * 停止时间
     */
    private String endTime;

    /*
     * 包含标志
     */
    private int includeFlag;

    /*
     * 开始时间
     */
    private String startTime;

    /*
     * 关系/连接ID
     */
    @Deprecated
    private long relationId;

    /**
     * Pairs with the deprecated numeric relationId; both are still written to the parcel, with
     * relationId immediately before this value.
     */
    private String relationUid;

    /*
     * 场景名称
     */
    private String sceneName;

    /*
     * 联动条件描述
     */
    private String description;

    /*
     * 设备类型
     */
    private String deviceType;

    /*
     * 设备状态
     */
    private int deviceStatus;

    /*
     * 设备名字
     */
    private String deviceName;

    /*
     * 设备编号
     */
    private int deviceNum;

    /*
     * 设备通道
     */
    private int deviceChannel;

    /*
     * 额外属性
     */
    private String extraAttributesJson;

    /**
     * Parses extraAttributesJson with a new Gson instance on every call, so each call returns a
     * fresh object and edits to it are not written back; call setExtraAttributesJson to keep a
     * change. Returns null for a null or empty string and for the exact string "{}". Malformed
     * JSON makes Gson throw JsonSyntaxException.
     */
    public ExtraAttributeBean getExtraAttribute() {
        if (!TextUtils.isEmpty(extraAttributesJson)
                && !extraAttributesJson.equals("{}")) {
            return new Gson().fromJson(extraAttributesJson, ExtraAttributeBean.class);
        }
        return null;
    }

    /*
     * 所属区域名
     */
    private String zoneName;

    /**
     * 设备权限描述
     */
    private String deviceRightDesc = "";

    public int getConditionType() {
        return conditionType;
    }

    public String getCycle() {
        return cycle;
    }

    public String getDescription() {
        return description;
    }

    public int getDeviceChannel() {
        return deviceChannel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    /**
     * Is the empty string for beans built with the no-arg constructor, but can be null after
     * setDeviceRightDesc(null) or after reading a parcel that carried null.
     */
    public String getDeviceRightDesc() {
        return deviceRightDesc;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtraAttributesJson() {
        return extraAttributesJson;
    }

    public int getIncludeFlag() {
        return includeFlag;
    }

    @Deprecated
    public long getLinkageId() {
        return linkageId;
    }

    public String getLinkageUid() {
        return linkageUid;
    }

    @Deprecated
    public long getRelationId() {
        return relationId;
    }

    public String getRelationUid() {
        return relationUid;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceChannel(int deviceChannel) {
        this.deviceChannel = deviceChannel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceRightDesc(String deviceRightDesc) {
        this.deviceRightDesc = deviceRightDesc;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtraAttributesJson(String extraAttributesJson) {
        this.extraAttributesJson = extraAttributesJson;
    }

    public void setIncludeFlag(int includeFlag) {
        this.includeFlag = includeFlag;
    }

    @Deprecated
    public void setLinkageId(long linkageId) {
        this.linkageId = linkageId;
    }

    public void setLinkageUid(String linkageUid) {
        this.linkageUid = linkageUid;
    }

    @Deprecated
    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setRelationUid(String relationUid) {
        this.relationUid = relationUid;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format. Each write must match the read at the same
        // position in the Parcel constructor: for example, the third value is an int
        // (conditionType) on both sides. Adding a field to only one side shifts every later read.
        // The deprecated ids are still written, so dropping them from only one method would break
        // that alignment.
        dest.writeLong(this.linkageId);
        dest.writeString(this.linkageUid);
        dest.writeInt(this.conditionType);
        dest.writeString(this.cycle);
        dest.writeString(this.endTime);
        dest.writeInt(this.includeFlag);
        dest.writeString(this.startTime);
        dest.writeLong(this.relationId);
        dest.writeString(this.relationUid);
        dest.writeString(this.sceneName);
        dest.writeString(this.description);
        dest.writeString(this.deviceType);
        dest.writeInt(this.deviceStatus);
        dest.writeString(this.deviceName);
        dest.writeInt(this.deviceNum);
        dest.writeInt(this.deviceChannel);
        dest.writeString(this.extraAttributesJson);
        dest.writeString(this.zoneName);
        dest.writeString(this.deviceRightDesc);
    }

    /**
     * Leaves every field at its default, with deviceRightDesc as the empty string and the numeric
     * fields at zero.
     */
    public LinkageConditionBean() {
    }

    /**
     * Restores the fields in the same sequence writeToParcel used. deviceRightDesc takes whatever
     * string was written, including null, replacing the empty-string default.
     */
    protected LinkageConditionBean(Parcel in) {
        this.linkageId = in.readLong();
        this.linkageUid = in.readString();
        this.conditionType = in.readInt();
        this.cycle = in.readString();
        this.endTime = in.readString();
        this.includeFlag = in.readInt();
        this.startTime = in.readString();
        this.relationId = in.readLong();
        this.relationUid = in.readString();
        this.sceneName = in.readString();
        this.description = in.readString();
        this.deviceType = in.readString();
        this.deviceStatus = in.readInt();
        this.deviceName = in.readString();
        this.deviceNum = in.readInt();
        this.deviceChannel = in.readInt();
        this.extraAttributesJson = in.readString();
        this.zoneName = in.readString();
        this.deviceRightDesc = in.readString();
    }

    /**
     * Required by the Parcelable contract. LinkageItemBean passes it to createTypedArrayList to
     * rebuild its list of conditions from a parcel.
     */
    public static final Parcelable.Creator<LinkageConditionBean> CREATOR = new Parcelable.Creator<LinkageConditionBean>() {
        @Override
        public LinkageConditionBean createFromParcel(Parcel source) {
            return new LinkageConditionBean(source);
        }

        @Override
        public LinkageConditionBean[] newArray(int size) {
            return new LinkageConditionBean[size];
        }
    };
}

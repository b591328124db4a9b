/*
 * Represents one linkage: its identity, name, type and enable flag, the owning house, and lists of
 * LinkageConditionBean conditions and LinkageTaskBean tasks. Gson fills it from JSON, where the
 * "id" key maps to linkageId. LinkageItemBeanDao stores it as a table row and loads rows back
 * through the eleven-argument constructor. It also travels between components as a Parcelable that
 * nests its conditions and tasks.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkageItemBean implements Parcelable {

    /**
     * A boxed Long so it can be null. The DAO treats null as "no key yet" and lets the database
     * assign one on insert, and the parcel writes a presence flag for it.
     */
    @SerializedName("id")
    private Long linkageId;

    // 联动uid
    private String linkageUid;

    private int imgType;

    private int isEnable;

    private String linkageName;

    private int linkageNum;

    private int linkageType;

    private List<LinkageConditionBean> linkageConditionList;

    private List<LinkageTaskBean> linkageTaskList;

    /**
     * Not a parameter of the eleven-argument constructor and not a DAO column, so it survives Gson
     * and parcel round trips but is null on beans loaded from the database.
     */
    private String startTime;

    private long houseId;

    // 设备联动状态
    private int isDeviceLink = 0;

    public long getHouseId() {
        return houseId;
    }

    public int getImgType() {
        return imgType;
    }

    public int getIsDeviceLink() {
        return isDeviceLink;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public List<LinkageConditionBean> getLinkageConditionList() {
        return linkageConditionList;
    }

    public Long getLinkageId() {
        return linkageId;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public int getLinkageNum() {
        return linkageNum;
    }

    public List<LinkageTaskBean> getLinkageTaskList() {
        return linkageTaskList;
    }

    public int getLinkageType() {
        return linkageType;
    }

    public String getLinkageUid() {
        return linkageUid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setIsDeviceLink(int isDeviceLink) {
        this.isDeviceLink = isDeviceLink;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setLinkageConditionList(List<LinkageConditionBean> linkageConditionList) {
        this.linkageConditionList = linkageConditionList;
    }

    public void setLinkageId(Long linkageId) {
        this.linkageId = linkageId;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public void setLinkageNum(int linkageNum) {
        this.linkageNum = linkageNum;
    }

    public void setLinkageTaskList(List<LinkageTaskBean> linkageTaskList) {
        this.linkageTaskList = linkageTaskList;
    }

    public void setLinkageType(int linkageType) {
        this.linkageType = linkageType;
    }

    public void setLinkageUid(String linkageUid) {
        this.linkageUid = linkageUid;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A one-byte flag comes before the id: 0 means null and no long follows, 1 means a long
        // follows. writeLong alone cannot represent null.
        if (this.linkageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.linkageId);
        }
        dest.writeString(this.linkageUid);
        dest.writeInt(this.imgType);
        dest.writeInt(this.isEnable);
        dest.writeString(this.linkageName);
        dest.writeInt(this.linkageNum);
        dest.writeInt(this.linkageType);
        // writeTypedList writes each element through its own writeToParcel. A null list is encoded
        // so that createTypedArrayList gives back null rather than an empty list.
        dest.writeTypedList(this.linkageConditionList);
        dest.writeTypedList(this.linkageTaskList);
        dest.writeLong(this.houseId);
        dest.writeInt(this.isDeviceLink);
        // startTime is written last, after the fields that follow constructor order, and the
        // Parcel constructor reads it last too.
        dest.writeString(this.startTime);
    }

    /**
     * Takes every persisted column in the DAO's ordinal order and stores the list references as
     * given. startTime is not a parameter and stays null.
     */
    public LinkageItemBean(Long linkageId, String linkageUid, int imgType,
            int isEnable, String linkageName, int linkageNum, int linkageType,
            List<LinkageConditionBean> linkageConditionList,
            List<LinkageTaskBean> linkageTaskList, long houseId,
            int isDeviceLink) {
        this.linkageId = linkageId;
        this.linkageUid = linkageUid;
        this.imgType = imgType;
        this.isEnable = isEnable;
        this.linkageName = linkageName;
        this.linkageNum = linkageNum;
        this.linkageType = linkageType;
        this.linkageConditionList = linkageConditionList;
        this.linkageTaskList = linkageTaskList;
        this.houseId = houseId;
        this.isDeviceLink = isDeviceLink;
    }

    public LinkageItemBean() {
    }

    protected LinkageItemBean(Parcel in) {
        // Reads the presence byte from writeToParcel to decide whether a long follows; reading a
        // long without checking it would misalign every later field.
        if (in.readByte() == 0) {
            this.linkageId = null;
        } else {
            this.linkageId = in.readLong();
        }
        this.linkageUid = in.readString();
        this.imgType = in.readInt();
        this.isEnable = in.readInt();
        this.linkageName = in.readString();
        this.linkageNum = in.readInt();
        this.linkageType = in.readInt();
        // Each element type's CREATOR rebuilds its list items. These two reads must stay in the
        // same order as the two writeTypedList calls.
        this.linkageConditionList = in.createTypedArrayList(LinkageConditionBean.CREATOR);
        this.linkageTaskList = in.createTypedArrayList(LinkageTaskBean.CREATOR);
        this.houseId = in.readLong();
        this.isDeviceLink = in.readInt();
        this.startTime = in.readString();
    }

    public static final Parcelable.Creator<LinkageItemBean> CREATOR = new Parcelable.Creator<LinkageItemBean>() {
        @Override
        public LinkageItemBean createFromParcel(Parcel source) {
            return new LinkageItemBean(source);
        }

        @Override
        public LinkageItemBean[] newArray(int size) {
            return new LinkageItemBean[size];
        }
    };

}

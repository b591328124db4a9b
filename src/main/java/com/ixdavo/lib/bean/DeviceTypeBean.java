/*
 * Describes one device type and can hold its child types in subType, forming a tree that Android
 * can pass as a Parcelable. writeToParcel and the Parcel constructor handle the fields in one
 * fixed order, and each nested child goes through this same class's CREATOR, so the tree is
 * written and rebuilt recursively. The DeviceGroup enum pairs a numeric group code with a label,
 * and the MatchType enum lists two match kinds. Apart from modelId, which starts as an empty
 * string, the fields are filled only through setters, the two-argument constructor or parcelling.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceTypeBean implements Parcelable {

    public enum MatchType {
        TYPE_OF_ZIGBEE,
        TYPE_OF_485,
    }

    /**
     * The codes are not contiguous (1, 3, 6, 8, 9, 11, 12), so map codes with getValue rather than
     * ordinal(). For example, GROUP6.ordinal() is 2 but GROUP6.getValue() is 6.
     */
    public enum DeviceGroup {
        GROUP1(1, "常规Zigbee设备"),
        GROUP3(3, "场景面板"),
        GROUP6(6, "组合面板"),
        GROUP8(8, "有线报警"),
        GROUP9(9, "常规Zigbee联控面板"),
        GROUP11(11,"常规485设备"),
        GROUP12(12,"三合一");

        /**
         * Returns the numeric code given in the enum constant's declaration; the label has no
         * getter.
         */
        public int getValue() {
            return value;
        }

        private int value;
        private String name;
        DeviceGroup(int value, String name) {
            this.value = value;
            this.name = name;
        }
    }

    private int id;
    private int parentId;
    private String deviceType;
    /**
     * The empty default applies only to objects made with a constructor; the Parcel constructor
     * overwrites it with whatever was written, which may be null.
     */
    private String modelId = "";
    private String parentDeviceType;
    private String deviceTypeName;
    private String deviceTypeDesc;
    private int isSecurity;
    private String imgUrl;
    private String imgKey;
    private int deviceMatchType;
    private int deviceGroupCode;
    private String deviceGroupName;
    private String addSteps;
    private int canMatch;
    private int isCanTest;
    private int isShow;
    private List<String> matchTypeList;

    /**
     * Children are of this same class, so the tree can be any depth, and parcelling cost grows
     * with the total number of nodes.
     */
    private List<DeviceTypeBean> subType;

    public DeviceTypeBean() {
    }

    /**
     * Sets only the type and its name; the int fields stay 0, and the other strings stay null
     * except modelId.
     */
    public DeviceTypeBean(String deviceType, String deviceTypeName) {
        this.deviceType = deviceType;
        this.deviceTypeName = deviceTypeName;
    }

    public String getAddSteps() {
        return addSteps;
    }

    public int getCanMatch() {
        return canMatch;
    }

    public int getDeviceGroupCode() {
        return deviceGroupCode;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public int getDeviceMatchType() {
        return deviceMatchType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeDesc() {
        return deviceTypeDesc;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public int getId() {
        return id;
    }

    public String getImgKey() {
        return imgKey;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsCanTest() {
        return isCanTest;
    }

    public int getIsSecurity() {
        return isSecurity;
    }

    public int getIsShow() {
        return isShow;
    }

    public List<String> getMatchTypeList() {
        return matchTypeList;
    }

    public String getModelId() {
        return modelId;
    }

    public String getParentDeviceType() {
        return parentDeviceType;
    }

    public int getParentId() {
        return parentId;
    }

    public List<DeviceTypeBean> getSubType() {
        return subType;
    }

    public void setAddSteps(String addSteps) {
        this.addSteps = addSteps;
    }

    public void setCanMatch(int canMatch) {
        this.canMatch = canMatch;
    }

    public void setDeviceGroupCode(int deviceGroupCode) {
        this.deviceGroupCode = deviceGroupCode;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public void setDeviceMatchType(int deviceMatchType) {
        this.deviceMatchType = deviceMatchType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeDesc(String deviceTypeDesc) {
        this.deviceTypeDesc = deviceTypeDesc;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCanTest(int isCanTest) {
        this.isCanTest = isCanTest;
    }

    public void setIsSecurity(int isSecurity) {
        this.isSecurity = isSecurity;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setMatchTypeList(List<String> matchTypeList) {
        this.matchTypeList = matchTypeList;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setParentDeviceType(String parentDeviceType) {
        this.parentDeviceType = parentDeviceType;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSubType(List<DeviceTypeBean> subType) {
        this.subType = subType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.deviceType);
        dest.writeString(this.modelId);
        dest.writeString(this.parentDeviceType);
        dest.writeString(this.deviceTypeName);
        dest.writeString(this.deviceTypeDesc);
        dest.writeInt(this.isSecurity);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgKey);
        dest.writeInt(this.deviceMatchType);
        dest.writeInt(this.deviceGroupCode);
        dest.writeString(this.deviceGroupName);
        dest.writeString(this.addSteps);
        dest.writeInt(this.canMatch);
        dest.writeInt(this.isCanTest);
        dest.writeInt(this.isShow);
        // A null list is written with a length of -1, and createStringArrayList turns that back
        // into null, so null and empty stay distinct.
        dest.writeStringList(this.matchTypeList);
        // Each child is written through its own writeToParcel, which in turn writes its own
        // subType, so the whole subtree is flattened here.
        dest.writeTypedList(this.subType);
    }

    /**
     * Reads in the same order that writeToParcel wrote.
     */
    protected DeviceTypeBean(Parcel in) {
        this.id = in.readInt();
        this.parentId = in.readInt();
        this.deviceType = in.readString();
        this.modelId = in.readString();
        this.parentDeviceType = in.readString();
        this.deviceTypeName = in.readString();
        this.deviceTypeDesc = in.readString();
        this.isSecurity = in.readInt();
        this.imgUrl = in.readString();
        this.imgKey = in.readString();
        this.deviceMatchType = in.readInt();
        this.deviceGroupCode = in.readInt();
        this.deviceGroupName = in.readString();
        this.addSteps = in.readString();
        this.canMatch = in.readInt();
        this.isCanTest = in.readInt();
        this.isShow = in.readInt();
        this.matchTypeList = in.createStringArrayList();
        // Uses this class's own CREATOR, so each child rebuilds its own children the same way.
        this.subType = in.createTypedArrayList(DeviceTypeBean.CREATOR);
    }

    /**
     * Android looks up this field by name when unparcelling a DeviceTypeBean, including the nested
     * children.
     */
    public static final Creator<DeviceTypeBean> CREATOR = new Creator<DeviceTypeBean>() {
        @Override
        public DeviceTypeBean createFromParcel(Parcel source) {
            return new DeviceTypeBean(source);
        }

        @Override
        public DeviceTypeBean[] newArray(int size) {
            return new DeviceTypeBean[size];
        }
    };
}

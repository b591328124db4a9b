/*
 * Describes one zone (name, image type, public flag, description and the house and floor it
 * belongs to) along with an optional device list and a UI selection flag. ZoneItemBeanDao persists
 * it and maps only the eight scalar fields to columns. When the bean travels as a Parcelable,
 * deviceList and isSelected are carried as well. writeToParcel and the Parcel constructor must
 * keep the same field order. The eight-argument constructor is what the DAO calls when it loads
 * rows.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZoneItemBean implements Parcelable {
    /**
     * zoneId is a boxed Long so it can be null before a row exists. The DAO treats null as "no key
     * yet" and fills it from the new row id after insert.
     */
    private Long zoneId;
    private String zoneName;
    private String imgType;
    private int isPublic;//公共区域
    private String description;
    private long houseId;
    private long floorId;
    private String floorName;
    /**
     * isSelected and deviceList are not database columns. They live only in memory and in parcels.
     */
    private boolean isSelected;
    private List<DeviceItemBean> deviceList;

    /**
     * The long argument is autoboxed into the Long field, so this constructor never leaves zoneId
     * null.
     */
    public ZoneItemBean(long zoneId, String zoneName) {
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    public String getDescription() {
        return description;
    }

    public List<DeviceItemBean> getDeviceList() {
        return deviceList;
    }

    public long getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getImgType() {
        return imgType;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public Long getZoneId() {
        return this.zoneId;
    }

    public String getZoneName() {
        return this.zoneName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceList(List<DeviceItemBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setZoneId(Long zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        // Only id, name and selection appear, which keeps log lines short but omits the floor,
        // house and device fields.
        return "ZoneItemBean{" +
                "zoneId=" + zoneId +
                ", zoneName='" + zoneName + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no null long, so a presence byte comes first. A 0 means null and nothing
        // follows, and a 1 means a long follows. The constructor must read this byte before
        // deciding whether to read a long.
        if (this.zoneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.zoneId);
        }
        dest.writeString(this.zoneName);
        dest.writeString(this.imgType);
        dest.writeInt(this.isPublic);
        dest.writeString(this.description);
        dest.writeLong(this.houseId);
        dest.writeLong(this.floorId);
        dest.writeString(this.floorName);
        // The device list is written with writeTypedList and read back through
        // DeviceItemBean.CREATOR, so both ends rely on DeviceItemBean's own parcel format.
        dest.writeTypedList(this.deviceList);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: zoneId and the strings null, the numbers 0 and isSelected
     * false.
     */
    public ZoneItemBean() {
    }

    public ZoneItemBean(Long zoneId, String zoneName, String imgType, int isPublic,
            String description, long houseId, long floorId, String floorName) {
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.imgType = imgType;
        this.isPublic = isPublic;
        this.description = description;
        this.houseId = houseId;
        this.floorId = floorId;
        this.floorName = floorName;
    }

    protected ZoneItemBean(Parcel in) {
        // Mirrors writeToParcel step by step. Reading any field out of order would shift every
        // later value and corrupt the rest of the bean.
        if (in.readByte() == 0) {
            this.zoneId = null;
        } else {
            this.zoneId = in.readLong();
        }
        this.zoneName = in.readString();
        this.imgType = in.readString();
        this.isPublic = in.readInt();
        this.description = in.readString();
        this.houseId = in.readLong();
        this.floorId = in.readLong();
        this.floorName = in.readString();
        this.deviceList = in.createTypedArrayList(DeviceItemBean.CREATOR);
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<ZoneItemBean> CREATOR = new Creator<ZoneItemBean>() {
        @Override
        public ZoneItemBean createFromParcel(Parcel source) {
            return new ZoneItemBean(source);
        }

        @Override
        public ZoneItemBean[] newArray(int size) {
            return new ZoneItemBean[size];
        }
    };
}

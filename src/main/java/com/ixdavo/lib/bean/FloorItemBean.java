/*
 * Describes one floor of a house: its name, icon, house id and zone list. It can be parcelled, and
 * FloorItemBeanDao stores it as a database row. floorId is a boxed Long so that null can mean the
 * row has no id yet; the DAO tests for that in hasKey and fills it in after an insert. updateName
 * and isAddFloor travel through parcelling but have no database column.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FloorItemBean implements Parcelable {
    /**
     * Null until the DAO assigns a row id or a caller sets one.
     */
    private Long floorId;
    /*楼层名字*/
    private String floorName;
    /*楼层图标*/
    private String floorIcon;
    private long houseId;
    private List<ZoneItemBean> zoneList;
    private String updateName;
    /**
     * Parcelled as one byte, 1 for true. Because the DAO does not store it, a floor loaded from
     * the database always has it false.
     */
    private boolean isAddFloor;

    public FloorItemBean() {

    }

    public boolean isAddFloor() {
        return isAddFloor;
    }

    public void setAddFloor(boolean addFloor) {
        isAddFloor = addFloor;
    }

    public String getFloorIcon() {
        return floorIcon;
    }

    public Long getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getUpdateName() {
        return updateName;
    }

    public List<ZoneItemBean> getZoneList() {
        return zoneList;
    }

    public void setFloorIcon(String floorIcon) {
        this.floorIcon = floorIcon;
    }

    public void setFloorId(Long floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setZoneList(List<ZoneItemBean> zoneList) {
        this.zoneList = zoneList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (floorId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.floorId);
        }
        dest.writeString(this.floorName);
        dest.writeString(this.floorIcon);
        dest.writeLong(this.houseId);
        // Each zone is written by ZoneItemBean's own writeToParcel, and a null list is written
        // with a length of -1.
        dest.writeTypedList(this.zoneList);
        dest.writeString(this.updateName);
        dest.writeByte(this.isAddFloor ? (byte) 1 : (byte) 0);
    }

    /**
     * The first byte tells whether a floorId long follows, so a null id stays null, as in
     * writeToParcel.
     */
    protected FloorItemBean(Parcel in) {
        if (in.readByte() == 0) {
            this.floorId = null;
        } else {
            this.floorId = in.readLong();
        }
        this.floorName = in.readString();
        this.floorIcon = in.readString();
        this.houseId = in.readLong();
        this.zoneList = in.createTypedArrayList(ZoneItemBean.CREATOR);
        this.updateName = in.readString();
        this.isAddFloor = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FloorItemBean> CREATOR = new Parcelable.Creator<FloorItemBean>() {
        @Override
        public FloorItemBean createFromParcel(Parcel source) {
            return new FloorItemBean(source);
        }

        @Override
        public FloorItemBean[] newArray(int size) {
            return new FloorItemBean[size];
        }
    };

    /**
     * Sets only the id and name, leaving houseId at 0 and the zone list null.
     */
    public FloorItemBean(Long floorId, String floorName) {
        this.floorId = floorId;
        this.floorName = floorName;
    }

    /**
     * FloorItemBeanDao.readEntity uses this constructor with columns 0 to 4, so updateName stays
     * null and isAddFloor stays false on loaded floors.
     */
    public FloorItemBean(Long floorId, String floorName, String floorIcon, long houseId,
            List<ZoneItemBean> zoneList) {
        this.floorId = floorId;
        this.floorName = floorName;
        this.floorIcon = floorIcon;
        this.houseId = houseId;
        this.zoneList = zoneList;
    }
}

/*
 * Holds one selectable item: a type, an item name and icon, a state name, value and icon, a param
 * string and a cycle int. It implements Parcelable so it can be carried in Android Bundles and
 * Intents. Constructors fill different subsets of the fields. writeToParcel flattens all eight
 * fields, and the protected Parcel constructor, reached through CREATOR, reads them back.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemSelectBean implements Parcelable {
    /**
     * type is set only by setType or by reading a Parcel; no public constructor takes it, so
     * otherwise it stays null.
     */
    private String type;
    private String itemName;
    private int itemNameIcon;
    private String stateName;
    private int stateValue;
    private int stateIcon;
    private String param;
    private int cycle;


    public int getCycle() {
        return cycle;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemNameIcon() {
        return itemNameIcon;
    }

    public String getParam() {
        return param;
    }

    public int getStateIcon() {
        return stateIcon;
    }

    public String getStateName() {
        return stateName;
    }

    public int getStateValue() {
        return stateValue;
    }

    public String getType() {
        return type;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNameIcon(int itemNameIcon) {
        this.itemNameIcon = itemNameIcon;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setStateIcon(int stateIcon) {
        this.stateIcon = stateIcon;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ItemSelectBean() {
    }

    /**
     * This constructor leaves stateName, param, type and cycle unset, so they stay null or 0.
     */
    public ItemSelectBean(String itemName, int itemNameIcon, int stateValue, int stateIcon) {
        this.itemName = itemName;
        this.itemNameIcon = itemNameIcon;
        this.stateValue = stateValue;
        this.stateIcon = stateIcon;
    }

    public ItemSelectBean(String itemName, String param, String stateName, int stateValue, int stateIcon) {
        this.itemName = itemName;
        this.param = param;
        this.stateName = stateName;
        this.stateValue = stateValue;
        this.stateIcon = stateIcon;
    }

    public ItemSelectBean(String itemName, String param, String stateName, int stateValue, int stateIcon, int cycle) {
        this.itemName = itemName;
        this.param = param;
        this.stateName = stateName;
        this.stateValue = stateValue;
        this.stateIcon = stateIcon;
        this.cycle = cycle;
    }

    @Override
    public String toString() {
        return "ItemSelectBean{" +
                "type='" + type + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemNameIcon=" + itemNameIcon +
                ", stateName='" + stateName + '\'' +
                ", stateValue=" + stateValue +
                ", stateIcon=" + stateIcon +
                ", param='" + param + '\'' +
                ", cycle=" + cycle +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with matching readString
     * and readInt calls. Swapping any two lines would put values into the wrong fields or misread
     * the Parcel.
     */
    protected ItemSelectBean(Parcel in) {
        type = in.readString();
        itemName = in.readString();
        itemNameIcon = in.readInt();
        stateName = in.readString();
        stateValue = in.readInt();
        stateIcon = in.readInt();
        param = in.readString();
        cycle = in.readInt();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are allowed here: writeString records null and readString returns it, so an
     * unset type, itemName, stateName or param comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(itemName);
        dest.writeInt(itemNameIcon);
        dest.writeString(stateName);
        dest.writeInt(stateValue);
        dest.writeInt(stateIcon);
        dest.writeString(param);
        dest.writeInt(cycle);
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances from a Parcel;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<ItemSelectBean> CREATOR = new Creator<ItemSelectBean>() {
        @Override
        public ItemSelectBean createFromParcel(Parcel in) {
            return new ItemSelectBean(in);
        }

        @Override
        public ItemSelectBean[] newArray(int size) {
            return new ItemSelectBean[size];
        }
    };
}

/*
 * Holds a light's control state on top of the delay-switch fields it inherits: a main value
 * string, brightness, a color temperature with a hex color string, a plain color, an optional
 * ColorLightExtraBean, and brightness bounds. Getters and setters only store and return fields,
 * except getColorLightExtra, which never returns null. Parcelable support writes these fields in a
 * fixed order that the Parcel constructor mirrors.
 */
package com.ixdavo.lib.bean.extra;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraAttrLightBean extends BaseExtraAttrBean implements Parcelable {
    //--------------------main------------------------
    private String value;

    //---------------------调光参数----------------------
    private float brightnessValue = -1; // -1 初始值
    /**
     * -1, like brightnessValue, marks a value not yet set.
     */
    private int colorTempValue = -1;
    private String colorTempHexColor = "#ffeeff";
    private String color;
    private ColorLightExtraBean colorLightExtra; // 彩灯
    /**
     * Brightness bounds default to 1 through 254, and defaultLightBrightnessValue starts at 0
     * until set.
     */
    private int maxLightBrightnessValue = 254, minLightBrightnessValue = 1, defaultLightBrightnessValue; // 最大，最小亮度

    public float getBrightnessValue() {
        return brightnessValue;
    }

    public String getColor() {
        return color;
    }

    public ColorLightExtraBean getColorLightExtra() {
        // Returns a new empty ColorLightExtraBean when none is set, without storing it. Edits to
        // that object do not reach this bean, so callers must pass it back through
        // setColorLightExtra.
        return null == colorLightExtra ? new ColorLightExtraBean() : colorLightExtra;
    }

    public String getColorTempHexColor() {
        return colorTempHexColor;
    }

    public int getColorTempValue() {
        return colorTempValue;
    }

    public int getDefaultLightBrightnessValue() {
        return defaultLightBrightnessValue;
    }

    public int getMaxLightBrightnessValue() {
        return maxLightBrightnessValue;
    }

    public int getMinLightBrightnessValue() {
        return minLightBrightnessValue;
    }

    public String getValue() {
        return value;
    }

    public void setBrightnessValue(float brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorLightExtra(ColorLightExtraBean colorLightExtra) {
        this.colorLightExtra = colorLightExtra;
    }

    public void setColorTempHexColor(String colorTempHexColor) {
        this.colorTempHexColor = colorTempHexColor;
    }

    public void setColorTempValue(int colorTempValue) {
        this.colorTempValue = colorTempValue;
    }

    public void setDefaultLightBrightnessValue(int defaultLightBrightnessValue) {
        this.defaultLightBrightnessValue = defaultLightBrightnessValue;
    }

    public void setMaxLightBrightnessValue(int maxLightBrightnessValue) {
        this.maxLightBrightnessValue = maxLightBrightnessValue;
    }

    public void setMinLightBrightnessValue(int minLightBrightnessValue) {
        this.minLightBrightnessValue = minLightBrightnessValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the fields declared here, in this order. The Parcel constructor below reads
        // them back in the same order, so adding a field means changing both.
        dest.writeString(this.value);
        dest.writeFloat(this.brightnessValue);
        dest.writeString(this.color);
        dest.writeInt(this.colorTempValue);
        dest.writeString(this.colorTempHexColor);
        // writeParcelable writes a null marker when colorLightExtra is null, and readParcelable
        // then returns null.
        dest.writeParcelable(this.colorLightExtra, flags);
        dest.writeInt(this.maxLightBrightnessValue);
        dest.writeInt(this.minLightBrightnessValue);
        dest.writeInt(this.defaultLightBrightnessValue);
    }

    public ExtraAttrLightBean() {
    }

    /**
     * Reads in writeToParcel's order: value, brightness, color, color temperature, its hex color,
     * the color light extra, then the max, min and default brightness.
     */
    protected ExtraAttrLightBean(Parcel in) {
        this.value = in.readString();
        this.brightnessValue = in.readFloat();
        this.color = in.readString();
        this.colorTempValue = in.readInt();
        this.colorTempHexColor = in.readString();
        this.colorLightExtra = in.readParcelable(ColorLightExtraBean.class.getClassLoader());
        this.maxLightBrightnessValue = in.readInt();
        this.minLightBrightnessValue = in.readInt();
        this.defaultLightBrightnessValue = in.readInt();
    }

    /**
     * This CREATOR hides the parent's, so Android rebuilds parceled lights as ExtraAttrLightBean
     * through the constructor above.
     */
    public static final Parcelable.Creator<ExtraAttrLightBean> CREATOR = new Parcelable.Creator<ExtraAttrLightBean>() {
        @Override
        public ExtraAttrLightBean createFromParcel(Parcel source) {
            return new ExtraAttrLightBean(source);
        }

        @Override
        public ExtraAttrLightBean[] newArray(int size) {
            return new ExtraAttrLightBean[size];
        }
    };
}

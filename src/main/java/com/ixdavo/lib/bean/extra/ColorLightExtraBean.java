/*
 * Wraps a list of LightModel entries for a color light, each with an on/off state, a brightness
 * level, a color string and a color temperature. Both the wrapper and LightModel are Parcelable.
 * The wrapper writes the list as a typed list and reads it back through LightModel.CREATOR, so
 * each element is flattened by LightModel.writeToParcel and rebuilt by LightModel's Parcel
 * constructor.
 */
package com.ixdavo.lib.bean.extra;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ColorLightExtraBean implements Parcelable {
    private List<LightModel> lightModels; // 彩灯


    public List<LightModel> getLightModels() {
        return lightModels;
    }

    public void setLightModels(List<LightModel> lightModels) {
        this.lightModels = lightModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the size, or -1 for a null list, then each element's own
        // writeToParcel output. createTypedArrayList in the constructor below is its matching
        // reader.
        dest.writeTypedList(this.lightModels);
    }

    public ColorLightExtraBean() {
    }

    protected ColorLightExtraBean(Parcel in) {
        // A null list written above comes back as null. Otherwise the result is a new ArrayList.
        this.lightModels = in.createTypedArrayList(LightModel.CREATOR);
    }

    public static final Parcelable.Creator<ColorLightExtraBean> CREATOR = new Parcelable.Creator<ColorLightExtraBean>() {
        @Override
        public ColorLightExtraBean createFromParcel(Parcel source) {
            return new ColorLightExtraBean(source);
        }

        @Override
        public ColorLightExtraBean[] newArray(int size) {
            return new ColorLightExtraBean[size];
        }
    };

    public static class LightModel implements Parcelable {
        /**
         * -1 leaves the state unset, distinct from the 0 and 1 values listed beside it. The other
         * fields start at 0 or null.
         */
        private int state = -1; // 0关灯 1开灯
        private int level; // 0灭灯 100满亮度
        private String color;
        private int colorTemp;

        public String getColor() {
            return color;
        }

        public int getColorTemp() {
            return colorTemp;
        }

        public int getLevel() {
            return level;
        }

        public int getState() {
            return state;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setColorTemp(int colorTemp) {
            this.colorTemp = colorTemp;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as int, int, String, int. LightModel(Parcel) must read in exactly this
            // order, or level and colorTemp swap and the string read misaligns.
            dest.writeInt(this.state);
            dest.writeInt(this.level);
            dest.writeString(this.color);
            dest.writeInt(this.colorTemp);
        }

        public LightModel() {
        }

        protected LightModel(Parcel in) {
            this.state = in.readInt();
            this.level = in.readInt();
            this.color = in.readString();
            this.colorTemp = in.readInt();
        }

        /**
         * The outer class's createTypedArrayList calls this once per list element.
         */
        public static final Parcelable.Creator<LightModel> CREATOR = new Parcelable.Creator<LightModel>() {
            @Override
            public LightModel createFromParcel(Parcel source) {
                return new LightModel(source);
            }

            @Override
            public LightModel[] newArray(int size) {
                return new LightModel[size];
            }
        };
    }
}

package com.ixdavo.smarthome.compoment.bus.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The 485 settings saved for a device: serial indexes (parity, baud rate, stop and data bits),
 * the defence area, and the device code split into its high byte (out code) and low part (map
 * type). Posted under KEY and observed under TAG, which are the same key.
 */
public class Set485InfoEvent implements Parcelable {
    public static final String TAG = "p0";
    public static final String KEY = TAG;

    private final int parityIndex;
    private final int baudRateIndex;
    private final int stopBitIndex;
    private final int dataBitIndex;
    private final int defenceArea;
    private final int highCode;
    private final int lowCode;

    public Set485InfoEvent(int parityIndex, int baudRateIndex, int stopBitIndex, int dataBitIndex,
                           int defenceArea, int highCode, int lowCode) {
        this.parityIndex = parityIndex;
        this.baudRateIndex = baudRateIndex;
        this.stopBitIndex = stopBitIndex;
        this.dataBitIndex = dataBitIndex;
        this.defenceArea = defenceArea;
        this.highCode = highCode;
        this.lowCode = lowCode;
    }

    protected Set485InfoEvent(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public int getParityIndex() {
        return parityIndex;
    }

    public int getBaudRateIndex() {
        return baudRateIndex;
    }

    public int getStopBitIndex() {
        return stopBitIndex;
    }

    public int getDataBitIndex() {
        return dataBitIndex;
    }

    public int getDefenceArea() {
        return defenceArea;
    }

    public int getHighCode() {
        return highCode;
    }

    public int getLowCode() {
        return lowCode;
    }

    /**
     * The high byte, shown in the out-code field.
     */
    public int getOutCode() {
        return highCode;
    }

    /**
     * The low code, shown in the map-type field.
     */
    public int getMapType() {
        return lowCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parityIndex);
        dest.writeInt(baudRateIndex);
        dest.writeInt(stopBitIndex);
        dest.writeInt(dataBitIndex);
        dest.writeInt(defenceArea);
        dest.writeInt(highCode);
        dest.writeInt(lowCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Set485InfoEvent> CREATOR = new Creator<Set485InfoEvent>() {
        @Override
        public Set485InfoEvent createFromParcel(Parcel in) {
            return new Set485InfoEvent(in);
        }

        @Override
        public Set485InfoEvent[] newArray(int size) {
            return new Set485InfoEvent[size];
        }
    };
}

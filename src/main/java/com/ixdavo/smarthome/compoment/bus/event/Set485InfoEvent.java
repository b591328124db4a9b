package com.ixdavo.smarthome.compoment.bus.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The 485 settings saved for a device: serial indexes (parity, baud rate, stop and data bits),
 * the address (defence area, the device code's low part), the high byte (out code, used by
 * type 4100) and the code (map type), as entered in Set485InfoActivity's three fields. Posted
 * under KEY and observed under TAG, which are the same key.
 */
public class Set485InfoEvent implements Parcelable {
    public static final String TAG = "p0";
    public static final String KEY = TAG;

    private final int parityIndex;
    private final int baudRateIndex;
    private final int stopBitIndex;
    private final int dataBitIndex;
    private final int lowCode;
    private final int highCode;
    private final int mapType;

    public Set485InfoEvent(int parityIndex, int baudRateIndex, int stopBitIndex, int dataBitIndex,
                           int lowCode, int highCode, int mapType) {
        this.parityIndex = parityIndex;
        this.baudRateIndex = baudRateIndex;
        this.stopBitIndex = stopBitIndex;
        this.dataBitIndex = dataBitIndex;
        this.lowCode = lowCode;
        this.highCode = highCode;
        this.mapType = mapType;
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

    /**
     * The address field, which is the low part of the device code.
     */
    public int getDefenceArea() {
        return lowCode;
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

    public int getMapType() {
        return mapType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parityIndex);
        dest.writeInt(baudRateIndex);
        dest.writeInt(stopBitIndex);
        dest.writeInt(dataBitIndex);
        dest.writeInt(lowCode);
        dest.writeInt(highCode);
        dest.writeInt(mapType);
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

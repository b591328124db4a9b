/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): what a probe learns of a device
 * (its Wi-Fi set-up abilities). Plain in-process code, see stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EZProbeDeviceInfo implements Parcelable {
    private final int supportWifi;
    private final int supportSoundWave;

    public EZProbeDeviceInfo(int supportWifi, int supportSoundWave) {
        this.supportWifi = supportWifi;
        this.supportSoundWave = supportSoundWave;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    public int getSupportSoundWave() {
        return supportSoundWave;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(supportWifi);
        dest.writeInt(supportSoundWave);
    }

    public static final Creator<EZProbeDeviceInfo> CREATOR = new Creator<EZProbeDeviceInfo>() {
        @Override
        public EZProbeDeviceInfo createFromParcel(Parcel in) {
            return new EZProbeDeviceInfo(in.readInt(), in.readInt());
        }

        @Override
        public EZProbeDeviceInfo[] newArray(int size) {
            return new EZProbeDeviceInfo[size];
        }
    };
}

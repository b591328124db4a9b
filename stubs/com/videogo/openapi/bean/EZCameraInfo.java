/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): one camera channel of a device,
 * a snapshot taken when the SDK answers. Plain in-process code, see
 * stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one camera channel's serial, number, name and stored video level as fixed values and
 * parcels them in that order. getVideoQualityInfos builds one entry for every EZVideoLevel
 * constant, whatever the camera.
 */
public class EZCameraInfo implements Parcelable {
    private final String deviceSerial;
    private final int cameraNo;
    private final String cameraName;
    private final int videoLevel;

    public EZCameraInfo(String deviceSerial, int cameraNo, String cameraName, int videoLevel) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.cameraName = cameraName;
        this.videoLevel = videoLevel;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return EZConstants.EZVideoLevel.of(videoLevel);
    }

    /**
     * Every stand-in camera offers the four levels 0 to 3.
     */
    public List<EZVideoQualityInfo> getVideoQualityInfos() {
        List<EZVideoQualityInfo> infos = new ArrayList<>();
        for (EZConstants.EZVideoLevel level : EZConstants.EZVideoLevel.values()) {
            infos.add(new EZVideoQualityInfo(level.getVideoLevel()));
        }
        return infos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(cameraNo);
        dest.writeString(cameraName);
        dest.writeInt(videoLevel);
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            return new EZCameraInfo(in.readString(), in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };
}

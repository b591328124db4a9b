/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): a device of the account, a
 * snapshot taken when the SDK answers. Plain in-process code, see
 * stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a device snapshot set by the constructor and parcels it field by field; the Parcel
 * constructor reads the fields back in the same order, booleans as 1 or 0 and talkback as its enum
 * ordinal. The public constructor never sets deviceCover, so it stays null unless read from a
 * parcel. getCameraNum is the size of the camera list.
 */
public class EZDeviceInfo implements Parcelable {
    private String deviceSerial;
    private String deviceName;
    private String deviceType;
    private String deviceVersion;
    private String deviceCover;
    private int isEncrypt;
    private int defence;
    private boolean supportPTZ;
    private boolean supportMirrorCenter;
    private EZConstants.EZTalkbackCapability talkback;
    private List<EZCameraInfo> cameraInfoList = new ArrayList<>();

    public EZDeviceInfo(String deviceSerial, String deviceName, String deviceType, String deviceVersion,
                        int isEncrypt, int defence, boolean supportPTZ, boolean supportMirrorCenter,
                        EZConstants.EZTalkbackCapability talkback, List<EZCameraInfo> cameraInfoList) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.isEncrypt = isEncrypt;
        this.defence = defence;
        this.supportPTZ = supportPTZ;
        this.supportMirrorCenter = supportMirrorCenter;
        this.talkback = talkback;
        this.cameraInfoList = cameraInfoList;
    }

    protected EZDeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        deviceName = in.readString();
        deviceType = in.readString();
        deviceVersion = in.readString();
        deviceCover = in.readString();
        isEncrypt = in.readInt();
        defence = in.readInt();
        supportPTZ = in.readInt() == 1;
        supportMirrorCenter = in.readInt() == 1;
        talkback = EZConstants.EZTalkbackCapability.values()[in.readInt()];
        in.readTypedList(cameraInfoList, EZCameraInfo.CREATOR);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * The stand-in keeps no cover pictures, so this is null and image loaders show their
     * placeholder.
     */
    public String getDeviceCover() {
        return deviceCover;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public int getDefence() {
        return defence;
    }

    public boolean isSupportPTZ() {
        return supportPTZ;
    }

    public boolean isSupportMirrorCenter() {
        return supportMirrorCenter;
    }

    public EZConstants.EZTalkbackCapability isSupportTalk() {
        return talkback;
    }

    public int getCameraNum() {
        return cameraInfoList.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
        dest.writeString(deviceVersion);
        dest.writeString(deviceCover);
        dest.writeInt(isEncrypt);
        dest.writeInt(defence);
        dest.writeInt(supportPTZ ? 1 : 0);
        dest.writeInt(supportMirrorCenter ? 1 : 0);
        dest.writeInt(talkback.ordinal());
        dest.writeTypedList(cameraInfoList);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}

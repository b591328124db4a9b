/*
 * Holds an account's login and profile data, gateway state, IoT connection settings, notification
 * switches and per-category version counters, and lets Android pass it between components as a
 * Parcelable. The Parcel constructor and writeToParcel form a pair: writeToParcel writes every
 * field in a fixed order, and the constructor reads them back in exactly that order, so the two
 * must always change together. CREATOR is the entry point Android uses to rebuild instances, and
 * it simply calls the Parcel constructor. Every other member is a plain getter or setter with no
 * checks.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable{
    /**
     * Starts at 0L rather than null, but a copy rebuilt from a Parcel can still hold null, because
     * writeToParcel records a missing id with a marker byte.
     */
    private Long id = 0L;
    private String email;
    private String password;
    private String token;
    private String nickname;
    private String accountId;
    /**
     * roleType and the int flags that follow are stored as given; no setter checks the range, so
     * any int is accepted.
     */
    private int roleType;
    //1:有添加过网关 0:没有添加过网关
    private int isAddGateway;
    //网关信息
    private GatewayInfo gatewayInfo;
    private String mobile;
    private String subAccountId;
    private String iotDeviceSecret;
    private String iotDeviceName;
    private String iotProductKey;
    //1:主账户 0:副账户
    private int isMasterAccount = 0;

    /**
     * Field initializers run before the Parcel constructor body, which then replaces these zeros
     * with the parceled values.
     */
    private int notifyStatus = 0;
    private int voiceStatus = 0;
    private int shockStatus = 0;
    /**
     * These five counters have the same names as the counters in VersionBean, but nothing in this
     * class copies values between the two.
     */
    private int houseVersion;
    private int gatewayDeviceVersion;
    private int wifiDeviceVersion;
    private int sceneVersion;
    private int linkageVersion;
    private int iotPort;
    private String iotDeviceDomain;
    private int deviceTypeVersion;

    public String getAccountId() {
        return accountId;
    }

    public int getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getEmail() {
        return email;
    }

    public int getGatewayDeviceVersion() {
        return gatewayDeviceVersion;
    }

    public GatewayInfo getGatewayInfo() {
        return gatewayInfo;
    }

    public int getHouseVersion() {
        return houseVersion;
    }

    public Long getId() {
        return id;
    }

    public String getIotDeviceDomain() {
        return iotDeviceDomain;
    }

    public String getIotDeviceName() {
        return iotDeviceName;
    }

    public String getIotDeviceSecret() {
        return iotDeviceSecret;
    }

    public int getIotPort() {
        return iotPort;
    }

    public String getIotProductKey() {
        return iotProductKey;
    }

    public int getIsAddGateway() {
        return isAddGateway;
    }

    public int getIsMasterAccount() {
        return isMasterAccount;
    }

    public int getLinkageVersion() {
        return linkageVersion;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public String getPassword() {
        return password;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getSceneVersion() {
        return sceneVersion;
    }

    public int getShockStatus() {
        return shockStatus;
    }

    public String getSubAccountId() {
        return subAccountId;
    }

    public String getToken() {
        return token;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public int getWifiDeviceVersion() {
        return wifiDeviceVersion;
    }

    public void setDeviceTypeVersion(int deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGatewayDeviceVersion(int gatewayDeviceVersion) {
        this.gatewayDeviceVersion = gatewayDeviceVersion;
    }

    public void setGatewayInfo(GatewayInfo gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }

    public void setHouseVersion(int houseVersion) {
        this.houseVersion = houseVersion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIotDeviceDomain(String iotDeviceDomain) {
        this.iotDeviceDomain = iotDeviceDomain;
    }

    public void setIotDeviceName(String iotDeviceName) {
        this.iotDeviceName = iotDeviceName;
    }

    public void setIotDeviceSecret(String iotDeviceSecret) {
        this.iotDeviceSecret = iotDeviceSecret;
    }

    public void setIotPort(int iotPort) {
        this.iotPort = iotPort;
    }

    public void setIotProductKey(String iotProductKey) {
        this.iotProductKey = iotProductKey;
    }

    public void setIsAddGateway(int isAddGateway) {
        this.isAddGateway = isAddGateway;
    }

    public void setIsMasterAccount(int isMasterAccount) {
        this.isMasterAccount = isMasterAccount;
    }

    public void setLinkageVersion(int linkageVersion) {
        this.linkageVersion = linkageVersion;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setSceneVersion(int sceneVersion) {
        this.sceneVersion = sceneVersion;
    }

    public void setShockStatus(int shockStatus) {
        this.shockStatus = shockStatus;
    }

    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setWifiDeviceVersion(int wifiDeviceVersion) {
        this.wifiDeviceVersion = wifiDeviceVersion;
    }

    /**
     * Rebuilds an instance by reading fields in the same order writeToParcel wrote them. A
     * mismatch shifts every later read onto the wrong value: an extra string written after token
     * would land in nickname, and each following string would move one place down. Because this is
     * the only declared constructor, the class has no no-argument constructor.
     */
    protected UserInfoBean(Parcel in) {
        // The leading byte is the null marker written by writeToParcel: 0 means id was null and no
        // long follows, and any other value means a long follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        email = in.readString();
        password = in.readString();
        token = in.readString();
        nickname = in.readString();
        accountId = in.readString();
        roleType = in.readInt();
        isAddGateway = in.readInt();
        // GatewayInfo's class loader is passed so the nested Parcelable class can be found while
        // unparcelling; a null gatewayInfo written by writeParcelable reads back as null.
        gatewayInfo = in.readParcelable(GatewayInfo.class.getClassLoader());
        mobile = in.readString();
        subAccountId = in.readString();
        iotDeviceSecret = in.readString();
        iotDeviceName = in.readString();
        iotProductKey = in.readString();
        isMasterAccount = in.readInt();
        notifyStatus = in.readInt();
        voiceStatus = in.readInt();
        shockStatus = in.readInt();
        houseVersion = in.readInt();
        gatewayDeviceVersion = in.readInt();
        wifiDeviceVersion = in.readInt();
        sceneVersion = in.readInt();
        linkageVersion = in.readInt();
        iotPort = in.readInt();
        iotDeviceDomain = in.readString();
        deviceTypeVersion = in.readInt();
    }

    /**
     * Required by Android's Parcelable contract: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor expects; any field added to the
     * class must be written here and read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Long id may be null, so a marker byte goes first: id == null writes only 0, while id ==
        // 42 writes 1 followed by the long 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(token);
        dest.writeString(nickname);
        dest.writeString(accountId);
        dest.writeInt(roleType);
        dest.writeInt(isAddGateway);
        // flags is passed through so GatewayInfo receives the same write flags as this object.
        dest.writeParcelable(gatewayInfo, flags);
        dest.writeString(mobile);
        dest.writeString(subAccountId);
        dest.writeString(iotDeviceSecret);
        dest.writeString(iotDeviceName);
        dest.writeString(iotProductKey);
        dest.writeInt(isMasterAccount);
        dest.writeInt(notifyStatus);
        dest.writeInt(voiceStatus);
        dest.writeInt(shockStatus);
        dest.writeInt(houseVersion);
        dest.writeInt(gatewayDeviceVersion);
        dest.writeInt(wifiDeviceVersion);
        dest.writeInt(sceneVersion);
        dest.writeInt(linkageVersion);
        dest.writeInt(iotPort);
        dest.writeString(iotDeviceDomain);
        dest.writeInt(deviceTypeVersion);
    }
}

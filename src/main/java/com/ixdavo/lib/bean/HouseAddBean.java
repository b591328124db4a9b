/*
 * Mutable record describing a house together with its floor, its gateway, the IoT device name,
 * secret and product key strings, its version counters and its scene list. Every field has a
 * getter and setter that store or return the value unchanged, so callers fill the bean field by
 * field after the no-argument constructor. No field is validated, and the scene list reference is
 * kept as given rather than copied.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class HouseAddBean {
    private long floorId;
    private String floorName;
    private long gatewayId;
    private String gatewaySn;
    /**
     * This field and houseVersion, linkageVersion, sceneVersion and wifiDeviceVersion are plain
     * ints that stay 0 until set. Nothing in this class compares or increments them.
     */
    private int getewayDeviceVersion;
    private long houseId;
    private int houseVersion;
    private String iotDeviceName;
    /**
     * Held as a plain String and returned by getIotDeviceSecret unchanged. Nothing in this class
     * masks or clears it.
     */
    private String iotDeviceSecret;
    private String iotProductKey;
    /**
     * An int flag rather than a boolean, so any int value can be stored. This class gives no
     * meaning to particular values.
     */
    private int isNewAddFlag;
    private int linkageVersion;
    /**
     * Null until setSceneList is called. getSceneList returns this same list object, so changes
     * made through it show up in this bean.
     */
    private List<SceneItemBean > sceneList;
    private int sceneVersion;
    private String udid;
    private int wifiDeviceVersion;

    /**
     * Leaves the long and int fields at 0 and the object fields at null.
     */
    public HouseAddBean() {
    }

    public long getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public String getGatewaySn() {
        return gatewaySn;
    }

    public int getGetewayDeviceVersion() {
        return getewayDeviceVersion;
    }

    public long getHouseId() {
        return houseId;
    }

    public int getHouseVersion() {
        return houseVersion;
    }

    public String getIotDeviceName() {
        return iotDeviceName;
    }

    public String getIotDeviceSecret() {
        return iotDeviceSecret;
    }

    public String getIotProductKey() {
        return iotProductKey;
    }

    public int getIsNewAddFlag() {
        return isNewAddFlag;
    }

    public int getLinkageVersion() {
        return linkageVersion;
    }

    public List<SceneItemBean> getSceneList() {
        return sceneList;
    }

    public int getSceneVersion() {
        return sceneVersion;
    }

    public String getUdid() {
        return udid;
    }

    public int getWifiDeviceVersion() {
        return wifiDeviceVersion;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGatewaySn(String gatewaySn) {
        this.gatewaySn = gatewaySn;
    }

    public void setGetewayDeviceVersion(int getewayDeviceVersion) {
        this.getewayDeviceVersion = getewayDeviceVersion;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setHouseVersion(int houseVersion) {
        this.houseVersion = houseVersion;
    }

    public void setIotDeviceName(String iotDeviceName) {
        this.iotDeviceName = iotDeviceName;
    }

    public void setIotDeviceSecret(String iotDeviceSecret) {
        this.iotDeviceSecret = iotDeviceSecret;
    }

    public void setIotProductKey(String iotProductKey) {
        this.iotProductKey = iotProductKey;
    }

    public void setIsNewAddFlag(int isNewAddFlag) {
        this.isNewAddFlag = isNewAddFlag;
    }

    public void setLinkageVersion(int linkageVersion) {
        this.linkageVersion = linkageVersion;
    }

    public void setSceneList(List<SceneItemBean> sceneList) {
        this.sceneList = sceneList;
    }

    public void setSceneVersion(int sceneVersion) {
        this.sceneVersion = sceneVersion;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setWifiDeviceVersion(int wifiDeviceVersion) {
        this.wifiDeviceVersion = wifiDeviceVersion;
    }
}

/*
 * Stores, per house, an account id and five version counters as one row of the VERSION_BEAN table
 * that VersionBeanDao maps. houseId is the table key and may be null until the row is inserted; at
 * that point the DAO writes the generated row id back through setHouseId. The counters are
 * primitive ints, so an unset counter reads as 0 rather than null.
 */
package com.ixdavo.lib.bean;

public class VersionBean {
    private Long houseId;
    private String accountId;
    private int houseVersion;
    private int gatewayDeviceVersion;
    private int wifiDeviceVersion;
    private int sceneVersion;
    private int linkageVersion;

    /**
     * Leaves houseId and accountId null and every counter at 0.
     */
    public VersionBean() {
    }

    public String getAccountId() {
        return accountId;
    }

    public int getGatewayDeviceVersion() {
        return gatewayDeviceVersion;
    }

    public Long getHouseId() {
        return houseId;
    }

    public int getHouseVersion() {
        return houseVersion;
    }

    public int getLinkageVersion() {
        return linkageVersion;
    }

    public int getSceneVersion() {
        return sceneVersion;
    }

    public int getWifiDeviceVersion() {
        return wifiDeviceVersion;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setGatewayDeviceVersion(int gatewayDeviceVersion) {
        this.gatewayDeviceVersion = gatewayDeviceVersion;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setHouseVersion(int houseVersion) {
        this.houseVersion = houseVersion;
    }

    public void setLinkageVersion(int linkageVersion) {
        this.linkageVersion = linkageVersion;
    }

    public void setSceneVersion(int sceneVersion) {
        this.sceneVersion = sceneVersion;
    }

    public void setWifiDeviceVersion(int wifiDeviceVersion) {
        this.wifiDeviceVersion = wifiDeviceVersion;
    }

    /**
     * Parameter order matches the column order 0 to 6 that VersionBeanDao.readEntity passes in, so
     * reordering parameters here would silently swap counters there.
     */
    public VersionBean(Long houseId, String accountId, int houseVersion, int gatewayDeviceVersion, int wifiDeviceVersion, int sceneVersion, int linkageVersion) {
        this.houseId = houseId;
        this.accountId = accountId;
        this.houseVersion = houseVersion;
        this.gatewayDeviceVersion = gatewayDeviceVersion;
        this.wifiDeviceVersion = wifiDeviceVersion;
        this.sceneVersion = sceneVersion;
        this.linkageVersion = linkageVersion;
    }
}

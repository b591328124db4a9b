/*
 * Describes one third-party device in a house by its id, name and type, all held as strings.
 */
package com.ixdavo.lib.bean;

public class ThirdDeviceItemBean {
    /**
     * houseId is a String here but a long in ThirdDeviceListBean and ShareBean, so matching these
     * values needs a conversion.
     */
    private String houseId;
    private String thirdDeviceId;
    private String thirdDeviceName;
    private String thirdDeviceType;

    public String getHouseId() {
        return this.houseId;
    }

    public String getThirdDeviceId() {
        return this.thirdDeviceId;
    }

    public String getThirdDeviceName() {
        return this.thirdDeviceName;
    }

    public String getThirdDeviceType() {
        return this.thirdDeviceType;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setThirdDeviceId(String thirdDeviceId) {
        this.thirdDeviceId = thirdDeviceId;
    }

    public void setThirdDeviceName(String thirdDeviceName) {
        this.thirdDeviceName = thirdDeviceName;
    }

    public void setThirdDeviceType(String thirdDeviceType) {
        this.thirdDeviceType = thirdDeviceType;
    }
}

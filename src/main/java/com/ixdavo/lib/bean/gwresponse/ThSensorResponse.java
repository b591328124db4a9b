/*
 * Holds a temp and humi reading with an enable value and the devType, devNo and devCh triple that
 * other responses in this package also use to name a device. All values are plain ints, so
 * readings carry no fractional part and unset fields read as 0.
 */
package com.ixdavo.lib.bean.gwresponse;

public class ThSensorResponse extends GatewayResponse {
    private int devCh;
    private int devNo;
    private int devType;
    private int enable;
    private int humi;
    private int temp;

    public int getDevCh() {
        return this.devCh;
    }

    public int getDevNo() {
        return this.devNo;
    }

    public int getDevType() {
        return this.devType;
    }

    public int getEnable() {
        return this.enable;
    }

    public int getHumi() {
        return this.humi;
    }

    public int getTemp() {
        return this.temp;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setHumi(int humi) {
        this.humi = humi;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }
}

/*
 * Carries one device's reported state as int fields, bound from JSON through a fastjson annotation
 * where a payload key is not a legal Java name.
 */
package com.ixdavo.lib.bean.gwresponse;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 新风
 */

public class AirFreshResponse {


    private int code;

    private int errorCode;

    private int panelLock;
    /**
     * fastjson maps the payload key pm2.5, which cannot be a Java identifier, onto pm25. The -1
     * default stays when the key is absent, so a missing reading differs from a reported 0.
     */
    @JSONField(name = "pm2.5")
    private int pm25 = -1;
    private int powerOn;
    private int speed;
    /**
     * mode also starts at -1, so a payload without mode can be told apart from mode 0; the
     * remaining fields fall back to 0.
     */
    private int mode = -1;

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getMode() {
        return mode;
    }

    public int getPanelLock() {
        return panelLock;
    }

    public int getPm25() {
        return pm25;
    }

    public int getPowerOn() {
        return powerOn;
    }

    public int getSpeed() {
        return speed;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPanelLock(int panelLock) {
        this.panelLock = panelLock;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}

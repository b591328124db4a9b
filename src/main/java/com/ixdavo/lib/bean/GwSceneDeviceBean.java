/*
 * Mutable entry for one device in a GwSceneBean's scenedev list, holding a string device id, an
 * int device type, an int state and an int timer. Getters and setters pass values straight through
 * with no checks.
 */
package com.ixdavo.lib.bean;

public class GwSceneDeviceBean {
    private String devId;
    private int devType;
    private int state;
    private int timer;

    public String getDevId() {
        return devId;
    }

    public int getDevType() {
        return devType;
    }

    public int getState() {
        return state;
    }

    public int getTimer() {
        return timer;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }
}

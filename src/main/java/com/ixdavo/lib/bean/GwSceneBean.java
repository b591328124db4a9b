/*
 * Mutable holder for one scene: an int enable flag, a name, a long scene number and the
 * GwSceneDeviceBean entries in scenedev. Each field has a plain getter and setter, and the list
 * reference is kept as passed rather than copied.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class GwSceneBean {
    private int enable;
    private String sceneName;
    private long sceneNo;
    private List<GwSceneDeviceBean> scenedev;

    public int getEnable() {
        return enable;
    }

    public String getSceneName() {
        return sceneName;
    }

    public long getSceneNo() {
        return sceneNo;
    }

    public List<GwSceneDeviceBean> getScenedev() {
        return scenedev;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneNo(long sceneNo) {
        this.sceneNo = sceneNo;
    }

    public void setScenedev(List<GwSceneDeviceBean> scenedev) {
        this.scenedev = scenedev;
    }
}

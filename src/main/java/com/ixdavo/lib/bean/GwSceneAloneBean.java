/*
 * Mutable holder for one scene's settings: an action string, an int enable flag, a long scene
 * number, an sn value, a uuid, and a list of SceneCommandBean entries under linkage. Each field
 * has a plain getter and setter. Nothing is validated or derived, and the linkage list reference
 * is stored and returned exactly as given.
 */
package com.ixdavo.lib.bean;

import com.ixdavo.lib.bean.command.SceneCommandBean;

import java.util.List;

public class GwSceneAloneBean {
    private String action;
    private int enable;
    private List<SceneCommandBean> linkage;
    private long sceneNo;
    private int sn;
    private String uuid;

    public String getAction() {
        return action;
    }

    public int getEnable() {
        return enable;
    }

    public List<SceneCommandBean> getLinkage() {
        return linkage;
    }

    public long getSceneNo() {
        return sceneNo;
    }

    public int getSn() {
        return sn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setLinkage(List<SceneCommandBean> linkage) {
        this.linkage = linkage;
    }

    public void setSceneNo(long sceneNo) {
        this.sceneNo = sceneNo;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

/*
 * Plain holder for a house's scene list, with accountId, version and token kept alongside. It has
 * no persistence or Parcel code of its own, although the items in sceneList are Parcelable.
 */
package com.ixdavo.lib.bean;

import java.util.List;

/**
 * 场景列表
 */
public class SceneListBean {
    private String accountId ;
    private String version ;
    private String token ;
    private long houseId ;
    /**
     * Stays null until set; no empty list is created by default.
     */
    private List<SceneItemBean> sceneList;

    public String getAccountId() {
        return accountId;
    }

    public long getHouseId() {
        return houseId;
    }

    public List<SceneItemBean> getSceneList() {
        return sceneList;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setSceneList(List<SceneItemBean> sceneList) {
        this.sceneList = sceneList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Carries the linkages of one account and house together with the token and version strings, as
 * plain fields with getters and setters and no conversion logic.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class LinkageListBean {
    // 账号
    private String accountId;
    // 户局号
    private long houseId;
    // 联动记录
    private List<LinkageItemBean> linkageList;
    // 登录token
    private String token;
    // 请求版本
    private String version;

    public String getAccountId() {
        return accountId;
    }

    public long getHouseId() {
        return houseId;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean; it stays null
     * until setLinkageList is called.
     */
    public List<LinkageItemBean> getLinkageList() {
        return linkageList;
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

    public void setLinkageList(List<LinkageItemBean> linkageList) {
        this.linkageList = linkageList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

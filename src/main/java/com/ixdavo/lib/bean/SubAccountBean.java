/*
 * Stores one sub-account's mobile, nickname, remark, push setting and id, with plain getters and
 * setters.
 */
package com.ixdavo.lib.bean;

public class SubAccountBean {
    /**
     * Int fields start at 0 when they are never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int masterSlaveFlag;
    private String mobile;
    private String nickname;
    private String remark;
    private int smsPush;
    /**
     * The id is kept as text, unlike the int account ids in ShareBean.
     */
    private String subAccountId;

    public SubAccountBean() {
    }

    public int getMasterSlaveFlag() {
        return this.masterSlaveFlag;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getSmsPush() {
        return this.smsPush;
    }

    public String getSubAccountId() {
        return this.subAccountId;
    }

    public void setMasterSlaveFlag(int masterSlaveFlag) {
        this.masterSlaveFlag = masterSlaveFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmsPush(int smsPush) {
        this.smsPush = smsPush;
    }

    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }
}

/*
 * Carries a lock's user data as a userNum string and a list of ExtraAttributeBean.UserDataBean
 * entries, both null until set.
 */
package com.ixdavo.lib.bean.gwresponse;

import com.ixdavo.lib.bean.extra.ExtraAttributeBean;

import java.util.List;

public class LockUserResponse extends GatewayResponse {
    //总的userId
    private String userNum;

    private List<ExtraAttributeBean.UserDataBean> userInfo;

    /**
     * Returns the stored list itself, so changes made through it also change this response.
     */
    public List<ExtraAttributeBean.UserDataBean> getUserInfo() {
        return userInfo;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserInfo(List<ExtraAttributeBean.UserDataBean> userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

}

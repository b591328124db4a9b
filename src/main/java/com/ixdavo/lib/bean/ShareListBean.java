/*
 * Wraps a list response of share entries together with a message and a flag.
 */
package com.ixdavo.lib.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShareListBean {

    /**
     * Gson fills this field from the JSON key share instead of from the field name. The getter
     * returns this same list, so changes a caller makes also change the bean.
     */
    @SerializedName(value = "share")
    private ArrayList<ShareBean> shareList;
    private String message;
    private int master_slave_flag;

    public int getMaster_slave_flag() {
        return this.master_slave_flag;
    }

    public String getMessage() {
        return this.message;
    }

    public ArrayList<ShareBean> getShareBeanList() {
        return this.shareList;
    }

    public void setMaster_slave_flag(int masterSlaveFlag) {
        this.master_slave_flag = masterSlaveFlag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShareBeanList(ArrayList<ShareBean> shareList) {
        this.shareList = shareList;
    }
}

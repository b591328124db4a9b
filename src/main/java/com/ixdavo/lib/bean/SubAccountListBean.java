/*
 * Wraps a list of SubAccountBean. The getter returns the stored list itself, which is null until
 * it is set.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class SubAccountListBean {
    private List<SubAccountBean> subAccountList;

    public SubAccountListBean() {
    }

    public List<SubAccountBean> getSubAccountList() {
        return this.subAccountList;
    }

    public void setSubAccountList(List<SubAccountBean> subAccountList) {
        this.subAccountList = subAccountList;
    }
}

/*
 * Groups a list of AttrBean records under one cluster id; the list is null until set and is
 * returned as stored, not copied.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class AttrListBean {

    private int clusterId;
    private List<AttrBean> attrRecordList;

    public List<AttrBean> getAttrRecordList() {
        return attrRecordList;
    }

    public int getClusterId() {
        return clusterId;
    }

    public void setAttrRecordList(List<AttrBean> attrRecordList) {
        this.attrRecordList = attrRecordList;
    }

    public void setClusterId(int clusterId) {
        this.clusterId = clusterId;
    }

}

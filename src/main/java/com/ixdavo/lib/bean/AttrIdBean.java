package com.ixdavo.lib.bean;

/**
 * One attribute id of a readAttr request; serialised into attrIdList as {"attrId": id}.
 */
public class AttrIdBean {
    private int attrId;

    public AttrIdBean(int attrId) {
        this.attrId = attrId;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }
}

/*
 * Holds one attribute record as an id, a data type, a value and a status, with plain accessors and
 * two constructors.
 */
package com.ixdavo.lib.bean;

public class AttrBean {

    private int attrId;
    /**
     * attrDType and attrValue start at -1 under the no-arg constructor; status stays 0 under both
     * constructors until it is set.
     */
    private int attrDType=-1;
    private int attrValue=-1;
    private int status;

    public int getAttrDType() {
        return attrDType;
    }

    public int getAttrId() {
        return attrId;
    }

    public int getAttrValue() {
        return attrValue;
    }

    public int getStatus() {
        return status;
    }

    public void setAttrDType(int attrDType) {
        this.attrDType = attrDType;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public void setAttrValue(int attrValue) {
        this.attrValue = attrValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AttrBean(){}

    /**
     * The attrType argument is stored in attrDType.
     */
    public AttrBean(int attrId,int attrType,int attrValue){
        this.attrId=attrId;
        this.attrDType=attrType;
        this.attrValue=attrValue;
    }
}

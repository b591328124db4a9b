/*
 * Holds a flat set of values with one getter and setter per field and only the implicit
 * constructor. Nm and ch are long while the other numbers are int, so setNm and setCh accept
 * values beyond the int range. Every numeric field starts at -1 and every string at null, and
 * those read back until a setter runs.
 */
package com.ixdavo.lib.bean.command;

public class SpeDev485Bean {
    /**
     * Declared long, so an int passed in widens automatically, but reading the value into an int
     * needs an explicit cast that drops the high bits.
     */
    private long nm=-1,ch=-1;
    private String na,ty,modelId,extra,acState;
    /**
     * All nine ints start at -1. The int field type is separate from the String field ty, and each
     * has its own accessors.
     */
    private int sdy=-1,id=-1,type=-1,paNm=-1,fid=-1,rid=-1,rty=-1,isSe=-1,code=-1;

    public String getAcState() {
        return acState;
    }

    public long getCh() {
        return ch;
    }

    public int getCode() {
        return code;
    }

    public String getExtra() {
        return extra;
    }

    public int getFid() {
        return fid;
    }

    public int getId() {
        return id;
    }

    public int getIsSe() {
        return isSe;
    }

    public String getModelId() {
        return modelId;
    }

    public String getNa() {
        return na;
    }

    public long getNm() {
        return nm;
    }

    public int getPaNm() {
        return paNm;
    }

    public int getRid() {
        return rid;
    }

    public int getRty() {
        return rty;
    }

    public int getSdy() {
        return sdy;
    }

    public String getTy() {
        return ty;
    }

    public int getType() {
        return type;
    }

    public void setAcState(String acState) {
        this.acState = acState;
    }

    public void setCh(long ch) {
        this.ch = ch;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSe(int isSe) {
        this.isSe = isSe;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public void setNm(long nm) {
        this.nm = nm;
    }

    public void setPaNm(int paNm) {
        this.paNm = paNm;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setRty(int rty) {
        this.rty = rty;
    }

    public void setSdy(int sdy) {
        this.sdy = sdy;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public void setType(int type) {
        this.type = type;
    }
}

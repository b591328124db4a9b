/*
 * Extends GatewayResponse with five int fields and the kfid string, each read and written through
 * a plain getter and setter. Until set, every int field is 0 and kfid is null.
 */
package com.ixdavo.lib.bean.ir;

import com.ixdavo.lib.bean.gwresponse.GatewayResponse;

public class IrLinkBean extends GatewayResponse {
    /**
     * Declared here as a private field with its own getter and setter.
     */
    private int code;

    private int devCh;
    private int devNo;
    private int id;
    private int irDevType;
    private String kfid;

    public int getCode() {
        return code;
    }

    public int getDevCh() {
        return devCh;
    }

    public int getDevNo() {
        return devNo;
    }

    public int getId() {
        return id;
    }

    public int getIrDevType() {
        return irDevType;
    }

    public String getKfid() {
        return kfid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIrDevType(int irDevType) {
        this.irDevType = irDevType;
    }

    public void setKfid(String kfid) {
        this.kfid = kfid;
    }
}

/*
 * Describes one RTU485 entry: its addressing through devType, devNo, devCh and id, a code, and
 * line settings named baudrate, databit, stopbit, parity and mode. Each value is stored and
 * returned as given, with no check that it belongs to any allowed set. Because it extends
 * GatewayResponse, each element of an RTU485ListResponse also carries the base class's fields.
 */
package com.ixdavo.lib.bean.gwresponse;

public class RTU485Response extends GatewayResponse {
    private int baudrate;
    private int code;
    private int databit;
    private int devCh;
    private int devNo;
    private int devType;
    private int id;
    /**
     * mode and parity are Strings, unlike the int settings beside them, so they start as null
     * rather than 0 and may be null when read.
     */
    private String mode;
    private String parity;
    private int stopbit;

    public int getBaudrate() {
        return this.baudrate;
    }

    public int getCode() {
        return this.code;
    }

    public int getDatabit() {
        return this.databit;
    }

    public int getDevCh() {
        return this.devCh;
    }

    public int getDevNo() {
        return this.devNo;
    }

    public int getDevType() {
        return this.devType;
    }

    public int getId() {
        return this.id;
    }

    public String getMode() {
        return this.mode;
    }

    public String getParity() {
        return this.parity;
    }

    public int getStopbit() {
        return this.stopbit;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatabit(int databit) {
        this.databit = databit;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setParity(String parity) {
        this.parity = parity;
    }

    public void setStopbit(int stopbit) {
        this.stopbit = stopbit;
    }
}

/*
 * Holds the options for requesting IR data for the given remote ids and device type. Each setter
 * stores one flag or value and returns this, so calls can be chained after the constructor.
 * Getters read the options back.
 */
package com.hzy.tvmao.control.param;

public class IrDataParam {
    /**
     * Defaults stay in effect unless a setter changes them: mcode is "0", brandId is -1, and every
     * boolean flag is false.
     */
    String remoteids = null;
    int deviceType = -1;
    String mcode = "0";
    boolean compress = false;
    boolean ackey = false;
    boolean isBinary = false;
    boolean keyGroup = false;
    int brandId = -1;

    /**
     * Only the remote ids and device type are required; the other options keep their field
     * defaults.
     */
    public IrDataParam(String remoteids, int deviceType) {
        this.remoteids = remoteids;
        this.deviceType = deviceType;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getMcode() {
        return mcode;
    }

    public String getRemoteids() {
        return remoteids;
    }

    public boolean isAckey() {
        return ackey;
    }

    public boolean isBinary() {
        return isBinary;
    }

    public boolean isCompress() {
        return compress;
    }

    public boolean isKeyGroup() {
        return keyGroup;
    }

    /**
     * Every setter returns this, so new IrDataParam(ids, type).setBinary(true).setCompress(true)
     * builds a full request in one expression.
     */
    public IrDataParam setAckey(boolean ackey) {
        this.ackey = ackey;
        return this;
    }

    public IrDataParam setBinary(boolean isBinary) {
        this.isBinary = isBinary;
        return this;
    }

    public IrDataParam setBrandId(int brandId) {
        this.brandId = brandId;
        return this;
    }

    public IrDataParam setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public IrDataParam setKeyGroup(boolean keyGroup) {
        this.keyGroup = keyGroup;
        return this;
    }

    public IrDataParam setMcode(String mcode) {
        this.mcode = mcode;
        return this;
    }
}

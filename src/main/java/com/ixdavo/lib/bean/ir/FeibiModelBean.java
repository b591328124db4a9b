package com.ixdavo.lib.bean.ir;

/**
 * One entry of the Feibi IR model list: model name, version and its library file.
 */
public class FeibiModelBean {
    private String model;
    private String version;
    private String bin;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }
}

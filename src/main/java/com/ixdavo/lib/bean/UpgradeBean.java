/*
 * Carries an upgrade entry: a model name, the update address and a version number, all as strings.
 */
package com.ixdavo.lib.bean;

public class UpgradeBean {

    private String model;
    private String updateUrl;
    /**
     * The version is held as text, so String.compareTo would order "10" before "9". Parse it
     * before comparing versions.
     */
    private String versionNum;
    public String getModel() {
        return this.model;
    }

    public String getUpdateUrl() {
        return this.updateUrl;
    }


    public String getVersionNum() {
        return this.versionNum;
    }


    public void setModel(String model) {
        this.model = model;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}

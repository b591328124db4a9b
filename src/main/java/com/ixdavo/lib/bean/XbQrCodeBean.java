/*
 * Groups an ssid and psw, a company string and a nested DataBean of username and pwd; every
 * accessor is a plain get or set with no checks.
 */
package com.ixdavo.lib.bean;

public class XbQrCodeBean {

    private String ssid;
    private DataBean data;
    private String psw;
    private String company;

    public String getCompany() {
        return company;
    }

    public DataBean getData() {
        return data;
    }

    public String getPsw() {
        return psw;
    }

    public String getSsid() {
        return ssid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * DataBean is a static nested class, so it can be created without an XbQrCodeBean; data stays
     * null until setData is called.
     */
    public static class DataBean {

        private String username;
        private String pwd;

        public String getPwd() {
            return pwd;
        }

        public String getUsername() {
            return username;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}

package com.ixdavo.lib.bean;

/**
 * Speaker account the cloud returns: its login name and password.
 */
public class XbAccountBean {
    private String loginName;
    private String password;

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }
}

/*
 * Holds one verification code string; verifyCode is package-private and null until set.
 */
package com.ixdavo.lib.bean;

public class VerifyCodeBean {
    String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}

package com.ixdavo.lib.bean;

/**
 * Id of a sub-account the cloud created.
 */
public class SubAccountId {
    private long id;

    public long getId() {
        return id;
    }
}

/*
 * Pairs two strings, id and bn, set through the setters or the public two-argument constructor.
 */
package com.ixdavo.lib.bean.ir;

public class BrandLinkBean {
    private String id;
    private String bn;

    /**
     * Package-private, so only code in this package can create an empty instance.
     */
    BrandLinkBean() {

    }

    public String getBn() {
        return bn;
    }

    public String getId() {
        return id;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BrandLinkBean(String id, String bn) {
        this.id = id;
        this.bn = bn;
    }
}

/*
 * Serializable record for one brand: an int id plus the strings cname, ename, pingyin and initial,
 * with natural ordering by cname.
 */
package com.ixdavo.lib.bean.ir;

import java.io.Serializable;

public class BrandBean implements Serializable, Comparable<BrandBean> {

    public BrandBean() { }

    private int brandId;
    private String cname;
    private String ename;
    private String pingyin;
    private String initial;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    /**
     * Leaves ename, pingyin and initial null.
     */
    public BrandBean(int brandId, String cname) {
        this.brandId = brandId;
        this.cname = cname;
    }

    @Override
    public int compareTo(BrandBean o) {
        // Orders by String.compareTo on cname, which compares UTF-16 code units, not locale rules;
        // a null cname on either side throws NullPointerException.
        return getCname().compareTo(o.getCname());
    }

    public BrandBean(int brandId, String cname, String ename, String pinyin, String initial) {
        this.brandId = brandId;
        this.cname = cname;
        this.ename = ename;
        // The parameter is spelled pinyin but is stored in the field pingyin.
        this.pingyin = pinyin;
        this.initial = initial;
    }

    /**
     * brandId stays 0 and pingyin stays null with this constructor.
     */
    public BrandBean(String cname, String ename, String initial) {
        this.cname = cname;
        this.ename = ename;
        this.initial = initial;
    }

}

/*
 * Mutable zone record holding an int image type, a name, a list of GwZoneDeviceBean members, and
 * property, which is a list of further GwZoneBean objects. Because of property, zones can nest
 * inside each other. Each field has a plain getter and setter with no checks.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class GwZoneBean {
    private int imgtype;
    private List<GwZoneDeviceBean> member;
    private String name;
    private List<GwZoneBean> property;

    public int getImgtype() {
        return imgtype;
    }

    public List<GwZoneDeviceBean> getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public List<GwZoneBean> getProperty() {
        return property;
    }

    public void setImgtype(int imgtype) {
        this.imgtype = imgtype;
    }

    public void setMember(List<GwZoneDeviceBean> member) {
        this.member = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperty(List<GwZoneBean> property) {
        this.property = property;
    }
}

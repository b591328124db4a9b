/*
 * Pairs an int version with a list of HouseItemBean entries; the fields are only stored and
 * returned, with no copying or checks.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class HouseListBean {
    private int version;
    private List<HouseItemBean> houseList;

    public List<HouseItemBean> getHouseList() {
        return houseList;
    }

    public int getVersion() {
        return version;
    }

    public void setHouseList(List<HouseItemBean> houseList) {
        this.houseList = houseList;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

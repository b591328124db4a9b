/*
 * Holds one node of an area tree, with its code, name, id and child areas of the same type, for
 * use in a picker wheel. The picker shows each node's area name.
 */
package com.ixdavo.smarthome.repository.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityBean implements IPickerViewData {
    private String areaCode;
    private String areaName;
    /**
     * Child areas of the same type, so a node can nest further levels; the list stays null until
     * setChildren is called.
     */
    private List<CityBean> children;
    private String id;

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public List<CityBean> getChildren() {
        return this.children;
    }

    public String getId() {
        return this.id;
    }

    /**
     * The picker displays the area name, not the code or the id.
     */
    @Override // IPickerViewData
    public String getPickerViewText() {
        return this.areaName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }
}

package com.ixdavo.lib.bean;

/**
 * One labelled reading shown in a value list (type is the label); tag tells the rows apart.
 */
public class ShowValueBean {
    private int tag;
    private String type;
    private String value;

    public ShowValueBean(int tag, String type, String value) {
        this.tag = tag;
        this.type = type;
        this.value = value;
    }

    public ShowValueBean(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

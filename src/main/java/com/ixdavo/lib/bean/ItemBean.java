/*
 * Holds one list entry: type, title, name and info strings, the int values nameRes, infoRes and
 * infoId, and a selection flag. It implements Serializable so it can be passed whole through Java
 * serialization. The three constructors set progressively more of the strings. No constructor sets
 * nameRes, infoRes or isSelected, so they start at 0 and false until their setters run.
 */
package com.ixdavo.lib.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {
    /**
     * These string constants are exposed to callers; nothing in this class compares type against
     * them.
     */
    public static final String TYPE_CLASS = "ItemBean";

    public static final String TYPE_NAME = "type";

    public static final String TYPE_AIR_BOX = "air_box";

    public static final String TYPE_OTHER = "other";


    private String type;

    private String title;

    private String name;

    /**
     * nameRes and infoRes are plain ints with no link to name or info; getName and getInfo return
     * the strings whatever these hold.
     */
    private int nameRes;

    private String info;

    private int infoRes;

    private int infoId;

    private boolean isSelected;

    public ItemBean(String type, String name, String info) {
        this.type = type;
        this.name = name;
        this.info = info;
    }

    public ItemBean(String type, String title, String name, String info) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.info = info;
    }

    /**
     * Only this constructor sets infoId; the other two leave it at 0.
     */
    public ItemBean(String type, String title, String name, String info, int infoId) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.info = info;
        this.infoId = infoId;
    }

    public String getInfo() {
        return info;
    }

    public int getInfoId() {
        return infoId;
    }

    public int getInfoRes() {
        return infoRes;
    }

    public String getName() {
        return name;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setInfoRes(int infoRes) {
        this.infoRes = infoRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}

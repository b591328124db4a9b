/*
 * Holds one title bar menu entry, identified by its id and shown either as an icon resource or as
 * a title; there are no setters, so values never change after construction.
 */
package com.ixdavo.lib.widget.titlebar.item;

/**
 * 自定义TitlBar的一个选项
 */
public class TitleBarMenuItem {
    private int state;
    private String title; //标题
    private int id; //唯一标示
    private int resId; //图标

    /**
     * Icon entry: title stays null here, while the text constructor below leaves resId at 0.
     */
    public TitleBarMenuItem(int id, int resId) {
        this.id = id;
        this.resId = resId;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public TitleBarMenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}

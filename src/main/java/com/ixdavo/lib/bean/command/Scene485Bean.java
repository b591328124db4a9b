/*
 * Holds three strings and one int with getters and setters. It has no initializers or constructor,
 * so it starts with null strings and isConfig at 0, not the -1 used by the other beans in this
 * package.
 */
package com.ixdavo.lib.bean.command;

public class Scene485Bean {
    private String na,nm,img;
    private int isConfig;

    public String getImg() {
        return img;
    }

    public int getIsConfig() {
        return isConfig;
    }

    public String getNa() {
        return na;
    }

    public String getNm() {
        return nm;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsConfig(int isConfig) {
        this.isConfig = isConfig;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }
}

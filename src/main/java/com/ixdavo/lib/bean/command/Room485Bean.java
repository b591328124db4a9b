/*
 * Holds id, img and three strings, with a no-argument constructor and three constructors of
 * growing argument lists. Id has no initializer and starts at 0, while img starts at -1. The two-
 * and four-argument constructors leave img at -1, and the two-argument one also leaves rty and fid
 * null.
 */
package com.ixdavo.lib.bean.command;

public class Room485Bean {

    private int id;
    private int img=-1;
    private String na,rty,fid;

    public Room485Bean() {

    }

    public String getFid() {
        return fid;
    }

    public int getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public String getNa() {
        return na;
    }

    public String getRty() {
        return rty;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public void setRty(String rty) {
        this.rty = rty;
    }

    public Room485Bean(int id, String na) {
        this.id = id;
        this.na = na;
    }


    public Room485Bean(int id, String na, String rty, String fid) {
        this.id = id;
        this.na = na;
        this.rty = rty;
        this.fid = fid;
    }

    public Room485Bean(int id, String na, String rty, String fid, int img) {
        this.id = id;
        this.na = na;
        this.rty = rty;
        this.fid = fid;
        this.img = img;
    }
}

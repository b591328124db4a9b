/*
 * Mutable record for one device in a GwZoneBean's member list, holding an int channel, id, number
 * and type, plus a name and a string room id. Unlike GwSceneDeviceBean, the device id here is an
 * int, not a string. Every field has a plain getter and setter.
 */
package com.ixdavo.lib.bean;

public class GwZoneDeviceBean {
    private int devCh;
    private int devId;
    private int devNo;
    private int devType;
    private String name;
    private String roomid;

    public int getDevCh() {
        return devCh;
    }

    public int getDevId() {
        return devId;
    }

    public int getDevNo() {
        return devNo;
    }

    public int getDevType() {
        return devType;
    }

    public String getName() {
        return name;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}

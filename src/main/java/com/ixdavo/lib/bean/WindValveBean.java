/*
 * Describes one wind valve: its code, name, speed, power state and command text, plus the house,
 * floor and zone it belongs to. Each of the four argument constructors fills a different subset of
 * fields and leaves the rest at Java defaults (0 for numbers, null for strings), so callers pick
 * the one that matches the data they have. Getters and setters do no checks.
 */
package com.ixdavo.lib.bean;

public class WindValveBean {
    private String cmd;

    @Override
    public String toString() {
        // Only code, devName and the floor and zone fields are printed; speed, powerOn, cmd and
        // houseId are left out, so log output from this cannot show a valve's running state.
        return "WindValveBean{" +
                "code=" + code +
                ", devName='" + devName + '\'' +
                ", floorId=" + floorId +
                ", floorName='" + floorName + '\'' +
                ", zoneId=" + zoneId +
                ", zoneName='" + zoneName + '\'' +
                '}';
    }

    private int speed;

    /**
     * powerOn 0 关  1 开
     */
    private int powerOn;

    private int code;
    private String devName;

    private long floorId;
    private String floorName;
    private long zoneId;
    private String zoneName;
    /**
     * houseId, floorId and zoneId are primitive longs, so an unset id reads as 0, not null.
     */
    private long houseId;

    public WindValveBean() {
    }

    /**
     * Fills placement data (house, floor and zone) and leaves speed and powerOn at 0.
     */
    public WindValveBean(long houseId, int code, String devName, long floorId, String floorName, long zoneId, String zoneName) {
        this.houseId = houseId;
        this.code = code;
        this.devName = devName;
        this.floorId = floorId;
        this.floorName = floorName;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    /**
     * Sets names only; code and every id stay 0.
     */
    public WindValveBean(String devName, String floorName, String zoneName) {
        this.devName = devName;
        this.floorName = floorName;
        this.zoneName = zoneName;
    }

    /**
     * Sets state by name only; code stays 0, so this form identifies the valve by devName alone.
     */
    public WindValveBean(String devName, int speed,int powerOn) {
        this.devName = devName;
        this.speed = speed;
        this.powerOn = powerOn;
    }

    /**
     * Same as the three-argument state form, but it also sets code.
     */
    public WindValveBean(int code, int speed, int powerOn, String devName) {
        this.code = code;
        this.speed = speed;
        this.powerOn = powerOn;
        this.devName = devName;
    }

    public String getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public String getDevName() {
        return devName;
    }

    public long getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public long getHouseId() {
        return houseId;
    }

    public int getPowerOn() {
        return powerOn;
    }

    public int getSpeed() {
        return speed;
    }

    public long getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}

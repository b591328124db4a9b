/*
 * Describes a no-disturb schedule as an on/off flag, an integer cycle and start and end times kept
 * as strings. Unlike NoDisturbExtraBean it is not Parcelable and stores its times as text. Its
 * no-argument constructor leaves enable false, cycle 0 and both times null.
 */
package com.ixdavo.lib.bean;

public class NoDisturbTaskBean {
    private boolean enable;
    private int     cycle;
    private String  startTime;
    private String  endTime;

    public NoDisturbTaskBean() {
    }

    public NoDisturbTaskBean(boolean enable, int cycle, String startTime, String endTime) {
        this.enable = enable;
        this.cycle = cycle;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getCycle() {
        return cycle;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

/*
 * Holds one time schedule of a linkage: a number and name, a cycle string, start and end times
 * kept as strings, integer enable and state values, a week value and recentMill. It is a plain
 * getter-and-setter object with three convenience constructors, each filling a different subset of
 * fields and leaving the rest at Java defaults, 0 or null. Nothing here parses or checks the time
 * strings.
 */
package com.ixdavo.lib.bean;

public class LinkageTimeBean {
    private int    linkageNum;
    private String linkageName; // 联动名称
    private String cycle;       // 循环周期
    private int    week;
    private String startTime;   //起始时间
    private String endTime;     // 结束时间
    private int    enable;
    private int    state;
    private long   recentMill;

    public LinkageTimeBean() {
    }

    public String getCycle() {
        return cycle;
    }

    public int getEnable() {
        return enable;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public int getLinkageNum() {
        return linkageNum;
    }

    public long getRecentMill() {
        return recentMill;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getWeek() {
        return week;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public void setLinkageNum(int linkageNum) {
        this.linkageNum = linkageNum;
    }

    public void setRecentMill(long recentMill) {
        this.recentMill = recentMill;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "LinkageTimeBean{" + "linkageName='" + linkageName + '\'' + ", cycle='" + cycle + '\'' + ", week="
                + week + ", recentMill=" + recentMill + '}';
    }

    /**
     * Fields not passed stay at their defaults, so linkageNum, enable, state, week and recentMill
     * are 0 and linkageName is null.
     */
    public LinkageTimeBean(String cycle, String startTime, String endTime) {
        this.cycle = cycle;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Leaves linkageName null, and enable, state, week and recentMill at 0.
     */
    public LinkageTimeBean(int linkageNum, String cycle, String startTime, String endTime) {
        this.linkageNum = linkageNum;
        this.cycle = cycle;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    /**
     * The fullest constructor still leaves week and recentMill at 0 until their setters are
     * called.
     */
    public LinkageTimeBean(int linkageNum, String linkageName, int enable, int state, String cycle, String startTime,
                           String endTime) {
        this.linkageNum = linkageNum;
        this.linkageName = linkageName;
        this.enable = enable;
        this.state = state;
        this.cycle = cycle;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

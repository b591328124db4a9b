/*
 * Holds two unread counters, one for alarms and one for shared houses.
 */
package com.ixdavo.lib.bean;

public class SysCountBean {
    /**
     * Both counts start at 0, so a bean whose setters were never called reports nothing unread.
     */
    private int alarmUnreadCount;
    private int shareHouseUnreadCount;

    public SysCountBean() {
    }

    public int getAlarmUnreadCount() {
        return this.alarmUnreadCount;
    }

    public int getShareHouseUnreadCount() {
        return this.shareHouseUnreadCount;
    }

    public void setAlarmUnreadCount(int alarmUnreadCount) {
        this.alarmUnreadCount = alarmUnreadCount;
    }

    public void setShareHouseUnreadCount(int shareHouseUnreadCount) {
        this.shareHouseUnreadCount = shareHouseUnreadCount;
    }
}

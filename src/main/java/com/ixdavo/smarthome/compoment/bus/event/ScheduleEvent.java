/*
 * Carries a schedule entry: an enabled switch, a start time and an end time as longs, and title
 * and content text, all fixed by one constructor.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class ScheduleEvent {
    public static final String TAG = "o0";
    private String content;
    private long endTime;
    /**
     * The false initialiser never survives, because the only constructor assigns enabled.
     */
    private boolean enabled = false;
    private long startTime;
    private String title;

    /**
     * The times are stored as given; nothing checks that startTime comes before endTime.
     */
    public ScheduleEvent(boolean enabled, long startTime, long endTime, String title, String content) {
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.content = content;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getTitle() {
        return this.title;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getContent() {
        return this.content;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}

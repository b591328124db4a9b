/*
 * Carries a list of timing-task beans with a boolean flag, both set by the single constructor. The
 * list is held by reference, so changes made to it after construction are visible to readers.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.TimingTaskBean;

import java.util.List;

public class TimingTaskListEvent {
    public static final String TAG = "l0";
    private boolean flag;
    private List<TimingTaskBean> timingTasks;

    public TimingTaskListEvent(List<TimingTaskBean> timingTasks, boolean flag) {
        this.timingTasks = timingTasks;
        this.flag = flag;
    }

    public List<TimingTaskBean> getTimingTasks() {
        return this.timingTasks;
    }

    public boolean getFlag() {
        return this.flag;
    }
}

/*
 * Carries either one linkage task or a list of tasks, with an int type. Whichever constructor runs
 * fills only its own field.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.LinkageTaskBean;

import java.util.List;

public class LinkageTaskEvent {
    public static final String TAG = "b";
    private LinkageTaskBean task;
    private List<LinkageTaskBean> tasks;
    private int type;

    /**
     * getTasks returns null for events built by this constructor.
     */
    public LinkageTaskEvent(LinkageTaskBean task, int type) {
        this.task = task;
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public LinkageTaskBean getTask() {
        return this.task;
    }

    public List<LinkageTaskBean> getTasks() {
        return this.tasks;
    }

    /**
     * getTask returns null here, and the list reference is shared with the caller.
     */
    public LinkageTaskEvent(List<LinkageTaskBean> tasks, int type) {
        this.tasks = tasks;
        this.type = type;
    }
}

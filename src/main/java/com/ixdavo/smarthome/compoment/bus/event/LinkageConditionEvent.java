/*
 * Carries either a single linkage condition or a list of them, plus an int type.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.LinkageConditionBean;

import java.util.List;

public class LinkageConditionEvent {
    public static final String TAG = "a";
    private LinkageConditionBean condition;
    private List<LinkageConditionBean> conditions;
    private int type;

    /**
     * Leaves conditions null, so getConditions returns null for events built by this constructor.
     */
    public LinkageConditionEvent(LinkageConditionBean condition, int type) {
        this.condition = condition;
        this.type = type;
    }

    /**
     * Leaves condition null. The list is kept by reference, not copied, so later changes to it
     * show through getConditions.
     */
    public LinkageConditionEvent(List<LinkageConditionBean> conditions, int type) {
        this.conditions = conditions;
        this.type = type;
    }

    public LinkageConditionBean getCondition() {
        return this.condition;
    }

    public List<LinkageConditionBean> getConditions() {
        return this.conditions;
    }

    public int getType() {
        return this.type;
    }
}

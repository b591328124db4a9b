/*
 * Carries the permit-join result bean passed to its constructor and returns it unchanged from
 * getPermitJoinResult. The field has no setter and accepts null.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.PermitJoinResultBean;

public class PermitJoinEvent {
    public static final String TAG = "d";
    private PermitJoinResultBean permitJoinResult;

    public PermitJoinEvent(PermitJoinResultBean permitJoinResult) {
        this.permitJoinResult = permitJoinResult;
    }

    public PermitJoinResultBean getPermitJoinResult() {
        return this.permitJoinResult;
    }
}

/*
 * Carries a single zone-item bean fixed at construction; getZoneItem returns the same reference
 * that was passed in.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.ZoneItemBean;

public class ZoneItemEvent {
    public static final String TAG = "i0";
    private ZoneItemBean zoneItem;

    public ZoneItemEvent(ZoneItemBean zoneItem) {
        this.zoneItem = zoneItem;
    }

    public ZoneItemBean getZoneItem() {
        return this.zoneItem;
    }
}

/*
 * Wraps one zone-item bean, set in the constructor and returned unchanged by getZoneItem; there is
 * no setter.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.ZoneItemBean;

public class ZoneItemDataEvent {
    public static final String TAG = "d0";
    private ZoneItemBean zoneItem;

    public ZoneItemDataEvent(ZoneItemBean zoneItem) {
        this.zoneItem = zoneItem;
    }

    public ZoneItemBean getZoneItem() {
        return this.zoneItem;
    }
}

/*
 * Wraps one device-item bean, set in the constructor and returned unchanged by the getter; null is
 * stored as given.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.DeviceItemBean;

public class DeviceItemUpdateEvent {
    public static final String TAG = "f";
    private DeviceItemBean deviceItem;

    public DeviceItemUpdateEvent(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }

    public DeviceItemBean getDeviceItem() {
        return this.deviceItem;
    }
}

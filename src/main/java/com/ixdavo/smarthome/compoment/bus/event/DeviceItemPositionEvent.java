/*
 * Carries a device-item bean and its int position, both set once in the constructor. There are no
 * setters, so a receiver sees exactly the values the sender passed.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.DeviceItemBean;

public class DeviceItemPositionEvent {
    public static final String TAG = "h0";
    private DeviceItemBean deviceItem;
    private int position;

    public DeviceItemPositionEvent(int position, DeviceItemBean deviceItem) {
        this.position = position;
        this.deviceItem = deviceItem;
    }

    public DeviceItemBean getDeviceItem() {
        return this.deviceItem;
    }

    public int getPosition() {
        return this.position;
    }
}

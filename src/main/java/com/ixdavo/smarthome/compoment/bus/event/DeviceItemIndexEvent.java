/*
 * Carries an index and a device-item bean, each set by a constructor and read back through
 * getters. The bean reference is kept as passed, so a null bean is accepted and returned
 * unchanged.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.DeviceItemBean;

public class DeviceItemIndexEvent {
    public static final String TAG = "s";
    private int count;
    private DeviceItemBean deviceItem;
    private int index;

    public DeviceItemIndexEvent(int index, DeviceItemBean deviceItem) {
        this.index = index;
        this.deviceItem = deviceItem;
    }

    public DeviceItemBean getDeviceItem() {
        return this.deviceItem;
    }

    public int getIndex() {
        return this.index;
    }

    public DeviceItemIndexEvent(int index, DeviceItemBean deviceItem, int count) {
        this.index = index;
        this.deviceItem = deviceItem;
        this.count = count;
    }
}

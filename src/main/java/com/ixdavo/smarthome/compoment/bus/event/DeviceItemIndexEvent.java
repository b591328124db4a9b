package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.DeviceItemBean;

public class DeviceItemIndexEvent {
    public static final String TAG = "s";
    private int count;
    private DeviceItemBean deviceItem;
    private int index;

    /**
     * This constructor leaves count at 0. Only the three-argument form sets it.
     */
    public DeviceItemIndexEvent(int index2, DeviceItemBean deviceItem2) {
        this.index = index2;
        this.deviceItem = deviceItem2;
    }

    public DeviceItemBean getDeviceItem() {
        return this.deviceItem;
    }

    public int getIndex() {
        return this.index;
    }

    public DeviceItemIndexEvent(int index2, DeviceItemBean deviceItem2, int count2) {
        this.index = index2;
        this.deviceItem = deviceItem2;
        this.count = count2;
    }
}

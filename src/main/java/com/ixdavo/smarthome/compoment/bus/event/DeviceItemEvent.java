/*
 * Carries one device bean together with an int position; both are set only by the constructor,
 * read back through getters, and TAG is a one-letter key.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.DeviceItemBean;

/**
 * 设备状态返回消息监听
 */
public class DeviceItemEvent {

    public static final String TAG = "v";

    private DeviceItemBean deviceItem;

    private int position;

    public DeviceItemEvent(int position, DeviceItemBean deviceItem) {
        this.position = position;
        this.deviceItem = deviceItem;
    }

    public DeviceItemBean getDeviceItem() {
        return deviceItem;
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Carries a device bean list, stored by reference as passed, plus a separate count. pending starts
 * false and no member of the class assigns it, so isPending returns false.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.DeviceItemBean;

import java.util.List;

/**
 * 设备列表返回消息监听
 */
public class DeviceListEvent {

    public static final String TAG = "u";

    private List<DeviceItemBean> deviceItems;

    private int count;

    private boolean pending = false;

    public DeviceListEvent(List<DeviceItemBean> deviceItems, int count) {
        this.deviceItems = deviceItems;
        this.count = count;
    }

    public List<DeviceItemBean> getDeviceItems() {
        return deviceItems;
    }

    public int getCount() {
        return count;
    }

    public boolean isPending() {
        return pending;
    }
}

/*
 * Carries either one device item or a list of them, together with an int type. Each constructor
 * fills only its own field, so the other getter returns null.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.DeviceItemBean;

import java.util.List;

public class DeviceItemListEvent {
    public static final String TAG = "c";
    private DeviceItemBean deviceItem;
    private List<DeviceItemBean> deviceItems;
    private int type;

    public DeviceItemListEvent(DeviceItemBean deviceItem, int type) {
        this.deviceItem = deviceItem;
        this.type = type;
    }

    public DeviceItemBean getDeviceItem() {
        return this.deviceItem;
    }

    public List<DeviceItemBean> getDeviceItems() {
        return this.deviceItems;
    }

    public int getType() {
        return this.type;
    }

    /**
     * The list is stored by reference, so later changes made by the sender show through
     * getDeviceItems.
     */
    public DeviceItemListEvent(List<DeviceItemBean> deviceItems, int type) {
        this.deviceItems = deviceItems;
        this.type = type;
    }
}

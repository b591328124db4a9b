/*
 * Holds the panel shown on a detail screen and the type entry used for its keys. setDevice stores
 * the panel and, while no type is set yet, picks one from the user's third-type map.
 * getChildDevices then reads the keys stored under the panel's uid from the model.
 */
package com.ixdavo.smarthome.ui.panel.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class PanelDetailViewModel extends SmartBaseViewModel {
    private DeviceTypeBean deviceType;  // 面板类型
    private DeviceItemBean device;      // 面板

    public PanelDetailViewModel(Application application) {
        super(application);
    }

    // 根据面板Uid查找子按键
    public List<DeviceItemBean> getChildDevices() {
        // Returns null, not an empty list, until setDevice has supplied a panel.
        if (device == null) {
            return null;
        }
        return model.getDevicesByPuid(houseId, device.getDeviceUid());
    }

    public DeviceTypeBean getDeviceType() {
        return deviceType;
    }

    public DeviceItemBean getDevice() {
        return device;
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
        if (this.device == null)
            return;

        // The type is looked up only while it is still unset, so later setDevice calls keep the
        // first match even for another panel.
        if (deviceType == null) {
            Map<String, DeviceTypeBean> deviceTypeMap = userManager.getThirdTypeList();
            if (deviceTypeMap != null) {
                Set<String> types = deviceTypeMap.keySet();
                for (String type : types) {
                    DeviceTypeBean deviceType = deviceTypeMap.get(type);
                    if (deviceType != null) {
                        // The first entry whose parent type equals the panel's type wins. When
                        // several entries match, the one chosen follows the map's key order.
                        if (device.getDeviceType().equals(deviceType.getParentDeviceType())) {
                            this.deviceType = deviceType;
                            break;
                        }
                    }
                }
            }
        }
    }

}

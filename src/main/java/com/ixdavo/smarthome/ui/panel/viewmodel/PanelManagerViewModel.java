/*
 * Supplies the panel manager's zone tabs and the hidden devices for each tab. getZones reloads the
 * device list and rebuilds the shared zones list, with an "all" tab at index 0. getDevicesByZone
 * maps a tab index back into that list, so getZones must run before any tab other than 0 is
 * requested.
 */
package com.ixdavo.smarthome.ui.panel.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class PanelManagerViewModel extends SmartBaseViewModel {
    private List<ZoneItemBean> zones = new ArrayList<>();
    private List<DeviceItemBean> devices;

    public PanelManagerViewModel(Application application) {
        super(application);
    }

    /* 加载设备列表，未登录网关时返回上次结果 */
    private List<DeviceItemBean> loadDevices() {
        UserInfoBean user = userManager.getUserInfo();
        if (user != null && user.getGatewayInfo() != null) {
            // Only this call refreshes the cache. With no user or gateway info, the previous list
            // is returned, or null if none was ever loaded.
            devices = model.getHiddenDevices(houseId, -1L);
        }
        return devices;
    }

    // 根据当前选择的区域查找面板
    public List<DeviceItemBean> getDevicesByZone(int tabPosition) {
        if (tabPosition == 0) {
            return loadDevices();
        }
        // The index must fall inside the zones list built by getZones; tab 0 is handled above.
        long zoneId = zones.get(tabPosition).getZoneId();
        return model.getHiddenDevices(houseId, zoneId);
    }

    public List<ZoneItemBean> getZones() {
        List<DeviceItemBean> list = loadDevices();
        List<Long> zoneIds = new ArrayList<>();
        zones.clear();
        // Its id of -1L is the same zone id used for the tab-0 load.
        zones.add(new ZoneItemBean(-1L, getString(R.string.smart_all_tab)));
        if (list != null) {
            for (DeviceItemBean item : list) {
                // Each zone id gets one tab, in the order its first device appears. For example,
                // devices in zones 5, 7 and 5 give the tabs all, 5 and 7.
                if (!zoneIds.contains(item.getZoneId())) {
                    zoneIds.add(item.getZoneId());

                    ZoneItemBean zone = new ZoneItemBean(item.getZoneId(), item.getZoneName());
                    zones.add(zone);
                }
            }
        }
        return zones;
    }
}

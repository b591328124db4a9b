/*
 * Queries bus-type devices for the house and derives zone tabs from them: a leading all tab with
 * id -1, then one tab for each distinct zone found among the devices. Each getZoneTabs call clears
 * and refills the same list field and returns that same object.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class BusManagerViewModel extends SmartBaseViewModel {

    private List<ZoneItemBean> zoneList = new ArrayList<>();
    public BusManagerViewModel(Application application) {
        super(application);
    }

    public List<DeviceItemBean> queryDevices(long zoneId) {
        // The zone id is passed straight through; getZoneTabs passes -1, the same id its all tab
        // carries.
        return model.queryDevices(
                houseId, -1L, zoneId, DeviceTypeUtils.listCodes4000(), 1, -1);
    }

    public List<ZoneItemBean> getZoneTabs() {
        List<DeviceItemBean> devices = queryDevices(-1);

        List<Long> zoneIds = new ArrayList<>();

        zoneList.clear();
        zoneList.add(new ZoneItemBean(-1, getString(R.string.smart_all_tab)));

        for (DeviceItemBean device: devices) {

            // Zones appear in the order of their first device; later devices in a zone already
            // seen add nothing.
            if (!zoneIds.contains(device.getZoneId())) {
                zoneIds.add(device.getZoneId());

                ZoneItemBean zone = new ZoneItemBean(device.getZoneId(), device.getZoneName());
                zoneList.add(zone);
            }
        }
        return zoneList;
    }
}

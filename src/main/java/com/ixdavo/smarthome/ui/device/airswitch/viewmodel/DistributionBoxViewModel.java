/*
 * Supplies a distribution box screen with the current house's locally stored devices, each
 * annotated with how many devices the model lists under that device's uid as parent.
 */
package com.ixdavo.smarthome.ui.device.airswitch.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class DistributionBoxViewModel extends SmartBaseViewModel {

    public DistributionBoxViewModel(Application application) {
        super(application);
    }

    /**
     * Looks up devices whose parent uid is this device's uid in the current house; returns 0 when
     * the model gives no list.
     */
    public int countChildDevices(DeviceItemBean parent) {
        List<DeviceItemBean> children = model.getDevicesByPuid(houseId, parent.getDeviceUid());
        return children != null ? children.size() : 0;
    }

    /**
     * Sets the child count on each bean in place and returns the same list, with one lookup per
     * device.
     */
    public List<DeviceItemBean> loadDevicesWithChildCounts() {
        List<DeviceItemBean> list = model.listDevicesLocal(houseId);

        for (DeviceItemBean bean : list) {
            bean.setChildNumber(countChildDevices(bean));
        }

        return list;
    }
}

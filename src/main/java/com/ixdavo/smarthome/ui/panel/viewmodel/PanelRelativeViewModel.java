/*
 * Looks up the device that shares the set panel's device number, and the devices linked to that
 * number. setDevice must be called before either getter.
 */
package com.ixdavo.smarthome.ui.panel.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class PanelRelativeViewModel extends SmartBaseViewModel {
    private DeviceItemBean device;
    private DeviceItemBean relativeDevice;

    public PanelRelativeViewModel(Application application) {
        super(application);
    }

    public DeviceItemBean getRelativeDevice() {
        // The first non-null lookup is cached and returned even if setDevice later changes the
        // device. A null result is looked up again on the next call.
        if (relativeDevice == null) {
            relativeDevice = model.getDeviceByNum(houseId, device.getDeviceNum());
        }
        return relativeDevice;
    }

    public List<DeviceItemBean> getRelatedDevices() {
        // Not cached, so each call queries the model again.
        return model.getDevicesLinkedToNum(houseId, device.getDeviceNum());
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
    }
}

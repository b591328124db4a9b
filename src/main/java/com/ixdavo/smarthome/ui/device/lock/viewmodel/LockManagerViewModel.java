/*
 * Tracks whether the lock's security flag differs from the value it had when the device was set,
 * and posts a device update on the bus only when it does. setDevice must be called before
 * setSecurity, because setSecurity writes to the stored device.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class LockManagerViewModel extends SmartBaseViewModel {
    private DeviceItemBean device;

    private boolean wasSecurity;     // 初始安防状态（用于对比变化）
    private boolean securityChanged; // 是否修改过安防状态

    public DeviceItemBean getDevice() {
        return device;
    }


    public LockManagerViewModel(Application application) {
        super(application);
    }

    /**
     * Posts nothing when no change was recorded, for example after the flag was toggled back to
     * its starting value.
     */
    public void notifyDeviceChanged() {
        if (securityChanged) {
            liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(device));
        }
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
        this.wasSecurity = device.getIsSecurity() == 1;
    }

    public void markDeviceDirty(DeviceItemBean updatedItem) {
        this.device = updatedItem;
        this.securityChanged = true;
    }

    public void setSecurity(boolean isSecurity) {
        // Compares against the value saved in setDevice, so toggling on and then off again leaves
        // the flag at false.
        securityChanged = isSecurity != wasSecurity;
        device.setIsSecurity(isSecurity ? 1 : 0);

        model.updateDeviceIfExists(device);
    }
}

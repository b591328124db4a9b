/*
 * Keeps a lock user list only in the device's stored attributes and sends no lock commands.
 * saveUsers writes the list, persists the device and marks it changed. saveIfChanged then bumps
 * the gateway device version and posts an update event.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class LockYaleUserViewModel extends SmartBaseViewModel {

    private DeviceItemBean device;
    private boolean changed;

    public LockYaleUserViewModel(Application application) {
        super(application);
    }

    public DeviceItemBean getDevice() {
        return device;
    }

    /**
     * Returns null when the device has no extra attribute.
     */
    public List<ExtraAttributeBean.UserDataBean> getUserData() {
        ExtraAttributeBean extraAttributeBean = device.getExtraAttribute();
        if (extraAttributeBean != null) {
            return extraAttributeBean.getUserData();
        }
        return null;
    }

    public void saveIfChanged() {
        if (changed) {
            model.increaseGatewayDeviceVersion();
            liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(device));
        }
    }

    /**
     * Creates the extra attribute if the device has none, so a first save still stores the list.
     */
    public void saveUsers(List<ExtraAttributeBean.UserDataBean> userInfo) {
        ExtraAttributeBean extraAttributeBean = device.getExtraAttribute();
        if (extraAttributeBean == null) {
            extraAttributeBean = new ExtraAttributeBean();
        }
        extraAttributeBean.setUserData(userInfo);

        device.setExtraAttribute(extraAttributeBean);

        model.updateDeviceIfExists(device);

        markChanged();
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
    }

    public void markChanged() {
        this.changed = true;
    }
}

/*
 * Holds the device shown on the detail page and publishes its name, location and type as
 * single-shot live events when it is bound. saveDeviceName persists the device, raises the gateway
 * device version, posts an update event and toasts success. finishAdd instead removes the device,
 * raises the version, posts a refresh and closes.
 */
package com.ixdavo.smarthome.ui.device.voice.viewmodel;

import android.app.Application;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public final class WifiVoiceControllerViewModel extends SmartBaseViewModel {

    /**
     * Null until bindDeviceItem runs; getDeviceItem returns this same object, so edits made by the
     * caller are what saveDeviceName writes.
     */
    private DeviceItemBean deviceItem;

    public final SingleLiveEvent<String> nameLiveData = new SingleLiveEvent<>();

    public final SingleLiveEvent<String> locationLiveData = new SingleLiveEvent<>();

    public final SingleLiveEvent<String> typeLiveData = new SingleLiveEvent<>();

    public WifiVoiceControllerViewModel(Application application) {
        super(application);
    }

    public void finishAdd() {
        showDefaultLoading();
        model.removeDevice(deviceItem);
        model.increaseGatewayDeviceVersion();
        liveBus.post(RefreshEvent.TAG);
        dismissLoading();
        finish();
    }

    public DeviceItemBean getDeviceItem() {
        return deviceItem;
    }

    public void saveDeviceName() {
        showDefaultLoading();
        SmartHomeRepository.updateDevice(deviceItem);
        model.increaseGatewayDeviceVersion();
        liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(deviceItem));
        dismissLoading();
        showToast(getString(R.string.toast_change_success));
    }

    public void bindDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
        nameLiveData.postValue(deviceItem.getDeviceName());
        // The location is floor and zone joined by a space, e.g. "F1 Living"; postValue delivers
        // the values on the main thread later.
        locationLiveData.postValue(this.deviceItem.getFloorName() + " " + this.deviceItem.getZoneName());
        typeLiveData.postValue(this.deviceItem.getDeviceTypeDesc());
    }
}

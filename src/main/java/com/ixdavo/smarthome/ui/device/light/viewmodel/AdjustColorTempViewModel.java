/*
 * Deprecated view model that forwards a colour temperature for one stored device to the device
 * message layer, addressing the request by that device's type code, number and channel.
 */
package com.ixdavo.smarthome.ui.device.light.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

@Deprecated
public class AdjustColorTempViewModel extends SmartBaseViewModel {

    /**
     * Null until setDeviceItem runs, and replaced whole by each later call. Every request reads
     * its type, number and channel from here at send time.
     */
    private DeviceItemBean deviceItem;

    public AdjustColorTempViewModel(Application application) {
        super(application);
    }

    /**
     * Sends colorTemp unchanged through setColorTemperature, with the device type parsed from its hex code.
     * setDeviceItem must be called first. Both results are ignored.
     */
    public void setColorTemp(int colorTemp) {
        DeviceMessage.create().setColorTemperature(this, DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType()), deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                colorTemp, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {

                    }
                });
    }

    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }
}

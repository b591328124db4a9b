/*
 * Deprecated view model that holds slider settings for a dimmable device and sends a chosen level,
 * with an optional step offset, to the stored device.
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
public class AdjustLightViewModel extends SmartBaseViewModel {

    public boolean applyOffset;
    public int levelStep;
    public int level;
    public int maxLevel;
    public DeviceItemBean deviceItem;

    public AdjustLightViewModel(Application application) {
        super(application);
        this.maxLevel = 254;
        this.levelStep = 1;
    }

    public void setLevel(int level) {
        // A nonzero level always gets levelStep added. Zero gets it only when applyOffset is set,
        // so with the default step of 1 a slider at 0 sends 0 and a slider at 100 sends 101.
        int value = applyOffset || level != 0 ? level + levelStep : level;
        int typeCode = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setLevel(this, typeCode, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                value, new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                    }
                });

    }

    /**
     * Only these two exact type strings count as dimmable. The comparison is on the raw string, so
     * a null type gives false.
     */
    public boolean isDimmable() {
        return "0101".equals(deviceItem.getDeviceType()) || "0100".equals(deviceItem.getDeviceType());
    }
}

/*
 * Silences a sound-and-light alarm by sending "off" to the current device. Either outcome only
 * dismisses the loading indicator: no state is kept and no message is shown.
 */
package com.ixdavo.smarthome.ui.device.security.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

/**
 * 声光报警器
 */
public class SoundLightAlarmControllerViewModel extends BaseControllerViewModel {

    public SoundLightAlarmControllerViewModel(Application application) {
        super(application);
    }

    /**
     * 关闭警报
     */
    public void turnOffAlarm() {
        showDefaultLoading();
        DeviceMessage.create().controlDeviceCommand(this, devType, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(), "off", new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String s, int i) {
                        dismissLoading();
                    }
                });
    }
}

/*
 * Sends two commands to one stored light. setBrightness writes a brightness value as attribute
 * 0x4003, type 0x30, in group 6. toggleLight sends an on command through the device's parsed type
 * code. Both show a loading indicator and dismiss it on success or failure, with a success tip or
 * an error toast.
 */
package com.ixdavo.smarthome.ui.device.light.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class LightManagerViewModel extends SmartBaseViewModel {
    public DeviceItemBean deviceItem;
    /**
     * Set true only by a successful toggleLight, and nothing in this class sets it back to false.
     */
    public boolean isOn = false;//灯开关状态
    public ObservableBoolean powerState = new ObservableBoolean(false);
    public ObservableBoolean delayState = new ObservableBoolean(false);
    public ObservableBoolean timerState = new ObservableBoolean(false);
    public int savedLevel;
    public int savedMode;

    public LightManagerViewModel(Application application) {
        super(application);
    }

    public void setBrightness(int brightness) {
        showDefaultLoading();
        // The value is passed as given, with no range check here, and the success tip is shown
        // only after the device confirms.
        DeviceMessage.create().writeAttribute(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), 6,
                0x4003, 0x30, brightness, new JsonCallback() {


                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        showToast(getString(R.string.tip_set_success));
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }

    public void toggleLight() {
        int typeCode = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        showDefaultLoading();
        // Always sends "on". isOn is set locally only on success, so a failure leaves it
        // unchanged. powerState is not touched here.
        DeviceMessage.create().controlDeviceCommand(this, typeCode, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel()
                , "on", new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        isOn = true;
                        showToast(getString(R.string.light_controller_light_opened_tip));
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }
}

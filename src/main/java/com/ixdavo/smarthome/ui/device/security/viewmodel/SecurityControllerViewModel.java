/*
 * Arms or disarms one security device and keeps that state in defended for binding. setBean seeds
 * defended from the device's open flag and decides through switchEnabled whether the user may
 * switch it. switchDefend sends "on" or "off" and updates defended only on success, with a toast
 * either way. queryDefendState reads the current state without a loading indicator.
 */
package com.ixdavo.smarthome.ui.device.security.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.DevDefendResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.util.VersionUtils;

/**
 * 安防
 */
public class SecurityControllerViewModel extends BaseControllerViewModel {
    public ObservableBoolean defended = new ObservableBoolean(false);//布防状态
    /**
     * Holds the device's open flag as of the last setBean call; no other method reads or writes
     * it.
     */
    private boolean open;
    public ObservableBoolean switchEnabled = new ObservableBoolean(true); //是否可以布防、撤防

    public SecurityControllerViewModel(Application application) {
        super(application);
    }

    @Override
    public void setBean(DeviceItemBean deviceItem) {
        super.setBean(deviceItem);
        open = deviceItem.isOpen();
        defended.set(open);
        // Switching is disabled for the type codes matched here, and also for the second code
        // group when the firmware is new; every other device stays switchable.
        if (DeviceTypeUtils.isCode0D0BOr1000(deviceItem.getDeviceType())) {
            switchEnabled.set(false);
        } else if (VersionUtils.isNewFirmware() && DeviceTypeUtils.isInCodes0DOr4D(deviceItem.getDeviceType())) {
            switchEnabled.set(false);
        } else {
            switchEnabled.set(true);
        }
    }

    /**
     * 设置布防/撤防
     */
    public void switchDefend(boolean turnOff) {
        // The type is parsed from deviceItem here, while queryDefendState uses the inherited
        // devType field.
        int devType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        String command = turnOff ? "off" : "on";
        showDefaultLoading();
        DeviceMessage.create().controlDefence(this, devType, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(), command, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        showToast(getString(turnOff ? R.string.toast_defend_off_success :
                                R.string.toast_defend_on_success));
                        // Since turnOff true sends "off", defended becomes false after a
                        // successful disarm and true after a successful arm.
                        defended.set(!turnOff);
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String s, int error) {
                        dismissLoading();
                        showToast(getString(turnOff ? R.string.toast_defend_off_fail :
                                R.string.toast_defend_on_fail));
                    }
                });
    }

    /**
     * 获取布防状态
     */
    public void queryDefendState() {
        // No loading indicator is shown, and on error defended keeps its last value.
        DeviceMessage.create().readDefence(this, devType, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        DevDefendResponse response = gson.fromJson(jsonObject.toString(),
                                DevDefendResponse.class);
                        // Only a state of 1 counts as armed; any other value is disarmed.
                        defended.set(response.getState() == 0x01);
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String s, int error) {

                    }
                });
    }
}

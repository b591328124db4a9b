/*
 * Air-conditioner remote state that turns each setting change into one IR key code. Each setter
 * stores an index in an observable field and calls sendCurrentKey, which packs four fields into
 * one code with computeKeyCode, or uses a power code right after togglePower. The code goes out by
 * configIrDevice with a 602 offset when stateA is 1, or else by sendIrKey on the channel found by
 * loadChannel, so loadInfo must run before the first send.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel;

import android.app.Application;

import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;

public class FeibiAirViewModel extends IrAirViewModel {
    private int channel;
    private boolean isStudy = false;
    /**
     * Set by togglePower and cleared after every send, so only the next send uses the power code.
     */
    private boolean isOnPower = false;

    public FeibiAirViewModel(Application application) {
        super(application);
        // The labels start from the inherited speed and mode values, so they show before any
        // setter runs.
        windFeibiText.set(getWindFeibiText(speed.get()));
        windKooText.set(getWindKooText(mode.get()));
    }

    private void sendKeyByNum(int key) {
        showDefaultLoading();
        // Uses the channel from loadChannel, not the device's own channel, and that value is still
        // 0 before loadInfo.
        DeviceMessage.create().sendIrKey(this, deviceItem.getDeviceNum(), channel, 1, key, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
            }

            @Override
            public void onError(JSONObject data, String devMsg, int errCode) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errCode));
            }
        });
    }

    private void sendKeyByChannel(int key) {
        showDefaultLoading();
        // The 602 offset is always added on this path, whatever isStudy holds.
        DeviceMessage.create().configIrDevice(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), 1, key + 602
                , new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject data, String devMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * Stores the index in temperature, the field passed first to computeKeyCode, where it is
     * weighted by 120.
     */
    public void setModeIndex(int index) {
        temperature.set(index);
        sendCurrentKey();
    }

    public void setSpeedIndex(int index) {
        speed.set(index);
        windFeibiText.set(getWindFeibiText(index));
        sendCurrentKey();
    }

    /**
     * powerOn is flipped before sending, so the key reflects the new state: 2 when now on, 1 when
     * now off.
     */
    public void togglePower() {
        isOnPower = true;
        powerOn.set(!powerOn.get());
        sendCurrentKey();
    }


    /**
     * isUp is not read, so only the index decides the code.
     */
    public void setTargetTemperature(int index, boolean isUp) {
        targetTemperature.set(index);
        sendCurrentKey();
    }

    public void setSwingIndex(int index) {
        mode.set(index);
        windKooText.set(getWindKooText(index));
        sendCurrentKey();
    }

    public void queryStatus() {
        // Sends cancelIrCommand and closes the screen whether it succeeds or fails. On failure it
        // also shows the error message.
        DeviceMessage.create().cancelIrCommand(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                finish();
            }

            @Override
            public void onError(JSONObject data, String devMsg, int errCode) {
                finish();
                showToast(ErrorMessages.getErrorMessage(errCode));
            }
        });
    }

    public void loadInfo() {
        stateC.set(1);
        isStudy = "1".equals(deviceItem.getExtraAttribute().getIsStudy());
        loadChannel();
    }

    public void loadChannel() {
        // Finds the device of type "0500" with the same number in this house. The result is used
        // directly, so such a device must exist.
        this.channel = model.findDeviceByType(houseId, deviceItem.getDeviceNum(), "0500").getDeviceChannel();
    }

    /**
     * 发送键值
     */
    public void sendCurrentKey() {
        int keyNum = computeKeyCode(temperature.get(), speed.get()
                , mode.get(), targetTemperature.get());
        // 开关机时只发送电源键值
        if (isOnPower) {
            // This replaces the packed code entirely, so a power press never carries the mode,
            // speed or temperature.
            keyNum = powerOn.get() ? 2 : 1;
        }
        isOnPower = false;
        Logger.logError("keyNum: " + keyNum);
        if (stateA.get() == 1) {
            sendKeyByChannel(keyNum);

        } else {
            sendKeyByNum(isStudy ? keyNum + 602 : keyNum);
        }
    }

    // 根据各项索引组合计算键值
    private int computeKeyCode(int modeIndex, int speedIndex, int swingIndex, int targetTemp) {
        // Example: temperature 1, speed 0, mode 2 and target 26 give 1*120 + 2*15 + 2*60 + 26 - 13
        // = 283. Because a speed of 0 is weighted as 2, speeds 0 and 2 give the same code. With
        // stateA at 1, the value sent is 885.
        return modeIndex * 120 + (speedIndex == 0 ? 2 : speedIndex) * 15 + swingIndex * 60 + targetTemp - 13;
    }

}

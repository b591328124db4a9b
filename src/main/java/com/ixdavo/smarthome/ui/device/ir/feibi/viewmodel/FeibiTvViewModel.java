/*
 * TV remote key sender shared by the fragments of FeibiTVActivity. sendKey takes a raw key code
 * and, when stateA is 1, configures the device with a 43 offset. Otherwise it sends the code on
 * the channel found by loadChannel, adding 43 only when the study attribute is "1". loadInfo must
 * run before the first key so the channel and study flag are set.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel;

import android.app.Application;

import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;

public class FeibiTvViewModel extends IrBaseViewModel {
    private int channel;
    /**
     * Read once in loadInfo, and it stays false until then.
     */
    private boolean isStudy = false;

    public FeibiTvViewModel(Application application) {
        super(application);
    }

    private void sendKeyByNum(int key) {
        showDefaultLoading();
        // Passes 2 where the air view model passes 1, along with the channel from loadChannel,
        // which is 0 until loadInfo runs.
        DeviceMessage.create().sendIrKey(this, deviceItem.getDeviceNum(), channel, 2, key, new JsonCallback() {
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
        // Example: key 17 goes out here as 60, and the offset is added regardless of isStudy.
        DeviceMessage.create().configIrDevice(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), 2, key + 43, new JsonCallback() {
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

    public void queryStatus() {
        // Cancels the pending IR command and finishes the screen on either outcome, showing the
        // error only on failure.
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
        // The lookup result is dereferenced directly, so a device of type "0500" with this number
        // must exist in the house.
        this.channel = model.findDeviceByType(houseId, deviceItem.getDeviceNum(), "0500").getDeviceChannel();
    }

    /**
     * 发送键值
     */
    public void sendKey(int keyNum) {
        Logger.logError("keyNum: " + keyNum);
        if (stateA.get() == 1) {
            sendKeyByChannel(keyNum);

        } else {
            // Example: key 24 is sent as 67 for a studied device and as 24 otherwise.
            sendKeyByNum(isStudy ? keyNum + 43 : keyNum);
        }
    }

}

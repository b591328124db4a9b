/*
 * Sends one command that clears the lock's PIN codes, with loading shown until the device answers.
 * Success shows a fixed message, and an error shows the message mapped from the error code.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;

public class LockDeviceViewModel extends LockControlManagerViewModel {
    public LockDeviceViewModel(Application application) {
        super(application);
    }

    public void syncDevice() {
        showDefaultLoading();

        //同步设备
        DeviceMessage.create().clearLockPinCodes(this, deviceItem.getDeviceNum(), devType, deviceItem.getDeviceChannel(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                showToast(getString(R.string.tip_set_success));
            }

            @Override
            public void onError(JSONObject req, String data, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }
}

/*
 * Sends a new password to the lock as user type 3 through setLockUser, using this device's type,
 * number and channel. Loading stays up until the device replies. Success shows a fixed message,
 * and an error shows the message mapped from the code. The observable fields hold binding state
 * for the screen.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class LockModifyPwdViewModel extends BaseControllerViewModel {
    public ObservableBoolean enabled = new ObservableBoolean(false);
    public ObservableField<String> newPassword = new ObservableField<>();

    public LockModifyPwdViewModel(Application application) {
        super(application);
    }

    /**
     * pwd is passed to the device exactly as given; no length or content check is made here.
     */
    public void modifyPassword(String pwd) {

        showDefaultLoading();
        // 发送新的密码
        DeviceMessage.create().setLockUser(
                LockModifyPwdViewModel.this,
                devType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                3,
                pwd,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        showToast(getString(R.string.tip_set_success));
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject req, String data, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                }
        );
    }

}

/*
 * Sends a match-IR-remote command to the device using its number and channel, without a timeout.
 * On success it hides loading and posts the reply's KEY_RESULT string to resultMessage. Errors are
 * mapped to a toast.
 */
package com.ixdavo.smarthome.ui.device.acpartner.ir;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.constant.ExtraKeys;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class AcLinkOptionViewModel extends BaseControllerViewModel {
    /**
     * SingleLiveEvent delivers each posted result once, so one successful match opens one screen.
     */
    public final SingleLiveEvent<String> resultMessage = new SingleLiveEvent<>();

    public AcLinkOptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void resetIrBinding() {
        showDefaultLoading();
        String fromDeviceName = IotManager.getInstance().getDeviceName();
        DeviceMessage dm = DeviceMessage.createWithDevices(fromDeviceName,
                this.deviceItem.getIotDeviceName());
        dm.matchIrRemote(this, this.deviceItem.getDeviceNum(),
                this.deviceItem.getDeviceChannel(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissLoading();
                        // The result field is forwarded as-is; a missing key yields whatever
                        // fastjson returns for it.
                        resultMessage.postValue(result.getString(ExtraKeys.KEY_RESULT));

                    }

                    @Override
                    public void onError(JSONObject result, String desc, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }
}

/*
 * Sends a match command to the IR device for a chosen key index and signals the UI through
 * doneEvent when the device accepts it. Failures only show an error message, so doneEvent fires on
 * success alone.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class FeibiOptionViewModel extends BaseControllerViewModel {

    /**
     * Carries no payload, so observers learn only that a match succeeded.
     */
    public SingleLiveEvent<Void> doneEvent = new SingleLiveEvent<>();

    public FeibiOptionViewModel(Application application) {
        super(application);
    }

    public void sendOptionKey(int keyIndex) {
        showDefaultLoading();
        // keyIndex goes out exactly as given, with no offset, unlike the key senders in the other
        // view models.
        DeviceMessage.create().matchIrDevice(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                keyIndex, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        doneEvent.call();
                    }

                    @Override
                    public void onError(JSONObject data, String devMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });

    }
}

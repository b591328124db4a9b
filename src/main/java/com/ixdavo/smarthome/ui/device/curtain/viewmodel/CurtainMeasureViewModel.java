/*
 * Sends the curtain calibration-mode write that starts a travel measurement for the bean set by
 * CurtainMeasureActivity, and reports the outcome with a toast.
 */
package com.ixdavo.smarthome.ui.device.curtain.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class CurtainMeasureViewModel extends BaseControllerViewModel {
    public CurtainMeasureViewModel(Application application) {
        super(application);
    }

    public void startMeasure() {
        // Without a device bean nothing is sent and no loading is shown.
        if (deviceItem == null) return;
        showDefaultLoading();
        // Measuring is triggered by writing the calibration mode. Both callbacks dismiss the
        // loading, and errors are shown by their code's message.
        DeviceMessage.create().writeCurtainCalibrationMode(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                showToast(getString(R.string.toast_curtain_measure_start));
            }

            @Override
            public void onError(JSONObject response, String desc, int errorCode) {
                dismissLoading();
                // ErrorMessages turns the error code into text; desc is not shown.
                showToast(ErrorMessages.getErrorMessage(errorCode));
            }
        });
    }
}

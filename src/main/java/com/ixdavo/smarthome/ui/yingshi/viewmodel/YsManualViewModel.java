/*
 * Checks a manually entered camera serial and verify code before opening the add-camera screen.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.yingshi.YsAddCameraActivity;

public class YsManualViewModel extends SmartBaseViewModel {

    public YsManualViewModel(Application application) {
        super(application);
    }

    /**
     * Does nothing unless both values are non-empty and the serial is exactly 9 characters; for
     * example, an 8-character serial is ignored with no message.
     */
    public void openAddCamera(String deviceNo, String verifyCode) {
        if (TextUtils.isEmpty(deviceNo))
            return;

        if (TextUtils.isEmpty(verifyCode))
            return;

        if (deviceNo.length() != 9)
            return;

        openTarget(YsAddCameraActivity.class, deviceNo, verifyCode, "");
    }

}

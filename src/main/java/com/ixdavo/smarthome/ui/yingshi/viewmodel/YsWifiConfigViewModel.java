/*
 * Checks the Wi-Fi credentials entered for a camera and forwards them to YsWifiConnectActivity.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.yingshi.YsWifiConnectActivity;

public class YsWifiConfigViewModel extends SmartBaseViewModel {
    public YsWifiConfigViewModel(@NonNull Application application) {
        super(application);
    }

    public void connectWifi(String wifiName, String wifiPass, Intent intent) {

        // Name and password must both be non-empty; a null or empty value shows a toast and opens
        // nothing.
        if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPass)) {
            showToast(getString(R.string.toast_wifi_pass_null));
            return;
        }

        // The incoming intent's extras travel along with the credentials.
        openTarget(YsWifiConnectActivity.class,wifiName,wifiPass,intent.getExtras());
    }
}

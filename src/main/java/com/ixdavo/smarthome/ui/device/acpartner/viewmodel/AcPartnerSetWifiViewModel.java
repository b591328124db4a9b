/*
 * Holds an SSID as an observable field for data binding on the Wi-Fi setup screen; it carries no
 * other state or logic.
 */
package com.ixdavo.smarthome.ui.device.acpartner.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public final class AcPartnerSetWifiViewModel extends SmartBaseViewModel { // 配置Wi-Fi信息
    public final ObservableField<String> ssidField = new ObservableField<>();

    public AcPartnerSetWifiViewModel(Application application) {
        super(application);
    }
}

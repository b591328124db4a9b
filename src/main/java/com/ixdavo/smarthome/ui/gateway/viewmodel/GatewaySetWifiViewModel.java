/*
 * Exposes one observable string field, ssid, for data binding, and has no logic beyond passing the
 * application to its parent.
 */
package com.ixdavo.smarthome.ui.gateway.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class GatewaySetWifiViewModel extends SmartBaseViewModel {


    public ObservableField<String> ssid=new ObservableField<>();
    public GatewaySetWifiViewModel(Application application) {
        super(application);
    }
}

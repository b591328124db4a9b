package com.ixdavo.smarthome.ui.gateway.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.gateway.BindGatewayActivity;

/**
 * Wi-Fi step of adding a gateway: hands the SSID and password the user typed on to the binding
 * screen. gatewayPassword holds the gateway password passed in by GatewayWifiActivity.
 */
public class GatewayWifiViewModel extends SmartBaseViewModel {

    public GatewayWifiViewModel(Application application) {
        super(application);
    }

    public void submitWifi(String ssid, String password, String udid, String gatewayName) {
        openTarget(BindGatewayActivity.class, udid, gatewayName, ssid, password, gatewayPassword);
    }
}

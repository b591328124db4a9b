/*
 * Walks the user through joining the gateway's own Wi-Fi hotspot before binding. The launch intent
 * carries the gateway id, name, home Wi-Fi credentials and gateway password; the id yields the
 * expected hotspot SSID prefix, which is shown through the view model. A button opens the system
 * Wi-Fi settings. Each time the screen resumes while waiting, the current SSID is checked against
 * the prefix: a match opens BindGatewayActivity with all values passed through, otherwise a toast
 * repeats the expected prefix.
 */
package com.ixdavo.smarthome.ui.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.ixdavo.smarthome.binding.GatewaySetWifiBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.gateway.viewmodel.GatewaySetWifiViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

/**
 * 引导网关热点页面
 */
public class GatewaySetWifiActivity extends SmartBaseActivity<GatewaySetWifiBinding, GatewaySetWifiViewModel> {

    private String udid, gatewayName;
    /**
     * Stays empty unless the udid is longer than 8 characters.
     */
    private String ssidPrefix= "";
    private String wifiSsid, wifiPassword;
    /**
     * Starts true, so the very first onResume already runs the SSID check.
     */
    private boolean waitingForWifi = true;

    public static void open(Context context, String udid, String gatewayName, String wifiSsid, String wifiPassword, String password) {
        Intent intent = new Intent(context, GatewaySetWifiActivity.class);
        intent.putExtra("KEY_UDID", udid);
        intent.putExtra("KEY_GATEWAY_NAME", gatewayName);
        intent.putExtra("KEY_WIFI_SSID", wifiSsid);
        intent.putExtra("KEY_WIFI_PASSWORD", wifiPassword);
        intent.putExtra("KEY_PASSWORD", password);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_gateway_set_wifi;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        udid = getIntent().getStringExtra("KEY_UDID");
        gatewayName = getIntent().getStringExtra("KEY_GATEWAY_NAME");
        wifiSsid = getIntent().getStringExtra("KEY_WIFI_SSID");
        wifiPassword = getIntent().getStringExtra("KEY_WIFI_PASSWORD");
        viewModel.gatewayPassword = getIntent().getStringExtra("KEY_PASSWORD");

        if (udid != null && udid.length() > 8) {
            // Example: udid "ABCDEF123" gives "DNK-ABCDEF".
            ssidPrefix = "DNK-" + udid.substring(0, 6);
        }
        viewModel.ssid.set(ssidPrefix);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == com.ixdavo.ifationhome.R.id.btn_set_wifi) {
            // 跳转到系统WiFi设置页面
            waitingForWifi = true;
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitingForWifi) {
            String ssid = CommonUtils.getWifiSsid(this);
            if (ssid.startsWith(ssidPrefix)) {
                // Cleared on a match so later resumes, such as coming back from the bind screen,
                // do not open it again.
                waitingForWifi = false;
                BindGatewayActivity.open(this, udid, gatewayName, wifiSsid, wifiPassword, viewModel.gatewayPassword);
            } else {
                showToast(String.format(getString(com.ixdavo.lib.bean.R.string.bind_gateway_wifi_note2), ssidPrefix));
            }
        }
    }
}

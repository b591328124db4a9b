/*
 * Prepares hotspot pairing. open carries a Wi-Fi SSID, a password and a device type, and
 * initHelpers picks a hotspot name template by type (code 3100 or 1202) and shows it through the
 * view model. The button sends the user to system Wi-Fi settings. Each resume while
 * shouldCheckWifi is set reads the current SSID. A name whose prefix matches the template's
 * forwards the stored SSID, password and type to AcPartnerBindActivity; otherwise a toast names
 * the expected template.
 */
package com.ixdavo.smarthome.ui.device.acpartner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.AcPartnerSetWifiBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerSetWifiViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

/**
 * AC 伴侣配网前准备页。
 *
 * <p>展示待连接的设备热点名称模板，并允许用户打开系统 Wi-Fi 设置。
 * 连接到设备热点后进入 {@link AcPartnerBindActivity}。</p>
 */
public final class AcPartnerSetWifiActivity extends SmartBaseActivity<AcPartnerSetWifiBinding, AcPartnerSetWifiViewModel> {

    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * Wi-Fi 名称模板, 添加 AC 伴侣时模板为 ixdavo-acpartner-xxxxxx
     */
    private String ssidTemplate = "ixdavo-acpartner-xxxxxx";
    /**
     * Wi-Fi 名称
     */
    private String wifiSsid;

    /**
     * Wi-Fi 密码
     */
    private String wifiPassword;

    /**
     * 是否需要检测 wifi
     */
    private boolean shouldCheckWifi = true;

    /**
     * 校验当前 SSID 是否属于本页期望的设备热点。
     * <p>AC 伴侣和语音设备共用本页面，按各自前缀放行。</p>
     */
    private boolean isSupportedSsid(String ssid) {
        // The SSID and the template must share a prefix. For example, with template
        // "ixdavo-voice-xxxxxx", a "ixdavo-acpartner-" hotspot is rejected.
        return (ssid.startsWith("ixdavo-acpartner-") && ssidTemplate.startsWith("ixdavo-acpartner-"))
                || (ssid.startsWith("ixdavo-voice-") && ssidTemplate.startsWith("ixdavo-voice-"));
    }

    private void onWifiSettingsClick(View v) {
        // Re-arms the check, since a successful match in onResume turns it off.
        shouldCheckWifi = true;
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 200);
    }

    public static void open(Context context, String wifiSsid, String wifiPassword, String deviceType) {
        Intent intent = new Intent(context, AcPartnerSetWifiActivity.class);
        intent.putExtra("KEY_WIFI_SSID", wifiSsid);
        intent.putExtra("KEY_WIFI_PASSWORD", wifiPassword);
        intent.putExtra("KEY_DEVICE_TYPE", deviceType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // SSID 和密码在进入绑定页时传递；模板交给 ViewModel 供页面展示。
        wifiSsid = getIntent().getStringExtra("KEY_WIFI_SSID");
        wifiPassword = getIntent().getStringExtra("KEY_WIFI_PASSWORD");
        deviceType = getIntent().getStringExtra("KEY_DEVICE_TYPE");
        // Types matching neither code keep the field's initial acpartner template; code 3100 sets
        // that same value explicitly.
        if (DeviceTypeUtils.isCode3100(deviceType)) {
            ssidTemplate = "ixdavo-acpartner-xxxxxx";
        } else if (DeviceTypeUtils.isCode1202(deviceType)) {
            ssidTemplate = "ixdavo-voice-xxxxxx";
        }
        viewModel.ssidField.set(ssidTemplate);
        binding.setWifiViewModel(viewModel);
    }

    @Override
    public void initData() {
        binding.setWifiButton.setOnClickListener(this::onWifiSettingsClick);
    }

    /**
     * 页面恢复时检测当前连接的 SSID：属于设备热点则进入绑定页，否则提示。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // shouldCheckWifi starts true, so the first resume after creation also checks, and a user
        // already on a matching hotspot goes straight on.
        if (!shouldCheckWifi) {
            return;
        }
        String current = CommonUtils.getWifiSsid(this);
        if (isSupportedSsid(current)) {
            // Cleared before opening the bind page, so returning here does nothing until the
            // settings button arms the check again.
            shouldCheckWifi = false;
            AcPartnerBindActivity.open(this, wifiSsid, wifiPassword, deviceType);
            return;
        }
        // Shown on every checked resume that doesn't match, including the first one, until the
        // user joins a hotspot with the expected prefix.
        showToast(String.format(getString(R.string.bind_gateway_wifi_note2), ssidTemplate));
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ac_partner_set_wifi;
    }
}

/*
 * Shows an existing Wi-Fi voice panel and lets the user rename it. The device arrives as a
 * parcelable extra, and initHelpers binds the view model to the layout and hands it the device,
 * whose live data feed the views. The submit menu writes the trimmed name into the view model's
 * device, persists it, clears local data and closes the page.
 */
package com.ixdavo.smarthome.ui.device.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.WifiVoiceControllerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.voice.viewmodel.WifiVoiceControllerViewModel;

/**
 * Wi-Fi语音控制面板详情页面
 */
public final class WifiVoiceControllerActivity extends SmartBaseActivity<WifiVoiceControllerBinding, WifiVoiceControllerViewModel> {

    private void saveDeviceName(View view) {
        // Saved trimmed; an empty or blank name is refused, as on the add page.
        String deviceName = binding.ssidInput.getText().toString().trim();
        if (deviceName.isEmpty()) {
            showToast(getString(R.string.toast_input_device_name));
            return;
        }
        // The name is set on the object held by the view model, so saveDeviceName persists it.
        // Local data is cleared and the page is finished only after the save.
        viewModel.getDeviceItem().setDeviceName(deviceName);
        viewModel.saveDeviceName();
        viewModel.clearLocalData();
        finish();
    }

    public static void open(Context context, DeviceItemBean deviceItem) {
        Intent starter = new Intent(context, WifiVoiceControllerActivity.class);
        starter.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start the page.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setViewModel(viewModel);
        // The device must be in the intent under this key, because bindDeviceItem reads its fields
        // at once.
        DeviceItemBean deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.bindDeviceItem(deviceItem);
    }

    @Override
    public void initView() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.submit, getString(R.string.submit)));
        titleBar.setMenuClickListener(this::saveDeviceName);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_wifi_voice_controller;
    }
}

/*
 * Shows the control screen of an alarm device: the device card, a close button that turns the
 * alarm off, and a title-bar menu entry. That entry opens SoundLightAlarmManagerActivity with the
 * same device item. The card is bound in initView and bound again whenever refreshDeviceViews is
 * called.
 */
package com.ixdavo.smarthome.ui.device.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.SoundLightAlarmControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.security.viewmodel.SoundLightAlarmControllerViewModel;

import java.util.List;

public class SoundLightAlarmControllerActivity extends BaseControllerActivity<SoundLightAlarmControllerBinding, SoundLightAlarmControllerViewModel> {


    /**
     * Starts this screen with the device under "KEY_DEVICE_ITEM_BEAN".
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, SoundLightAlarmControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_sound_light_alarm_controller;
    }

    /**
     * Appends one device-manager entry to popupBeans and returns false, as the other controllers
     * here do.
     */
    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        popupBeans.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_manager), com.ixdavo.lib.bean.R.mipmap.icon_dev_manager));
        return false;
    }

    /**
     * Position and bean are ignored, so any selected item opens the manager with the current
     * device item; this screen adds only the one entry.
     */
    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {
        SoundLightAlarmManagerActivity.open(this, viewModel.getDeviceItem());
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.bindDevice(viewModel.getDeviceItem(), true);
    }

    @Override
    public void initView() {
        super.initView();
        binding.deviceInfoView.bindDevice(viewModel.getDeviceItem(), true);
    }

    /**
     * Only tv_close is handled here; every click still reaches super.onClick first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == com.ixdavo.ifationhome.R.id.tv_close) {
            viewModel.turnOffAlarm();
        }
    }
}

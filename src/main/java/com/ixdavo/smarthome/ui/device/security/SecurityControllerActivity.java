/*
 * Shows the detail screen of a security device and lets the user switch its defence state.
 * initView sets the title, binds the device card and asks the view model for the current defence
 * state, and refreshDeviceViews binds the same card again later. Each of the two defence buttons
 * calls switchDefend with a fixed flag, and every other click is left to the base class.
 */
package com.ixdavo.smarthome.ui.device.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.SecurityControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.security.viewmodel.SecurityControllerViewModel;

import java.util.List;

public class SecurityControllerActivity extends BaseControllerActivity<SecurityControllerBinding, SecurityControllerViewModel> {


    /**
     * Starts this screen with the device under "KEY_DEVICE_ITEM_BEAN".
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, SecurityControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_security_controller;
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.bindDevice(viewModel.getDeviceItem(), true);
    }



    /**
     * When no device item is present, the title falls back to a fixed string instead of the device
     * name. queryDefendState runs after the card is bound, so the screen asks for the state every
     * time initView runs.
     */
    @Override
    public void initView() {
        super.initView();
        setTitleText(viewModel.getDeviceItem() != null ? viewModel.getDeviceItem().getDeviceName() : getString(com.ixdavo.lib.bean.R.string.title_security_device_detail));
        binding.deviceInfoView.bindDevice(viewModel.getDeviceItem(), true);
        viewModel.queryDefendState();
    }

    /**
     * Adds no menu entries, so onPopupItemSelected has nothing of its own to handle.
     */
    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {

    }

    /**
     * Other ids only reach super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.tv_defend_on:
                viewModel.switchDefend(false);
                break;
            case com.ixdavo.ifationhome.R.id.tv_defend_off:
                viewModel.switchDefend(true);
                break;
        }
    }
}

/*
 * Shows the control screen for the device passed in through open: the device card, a title and
 * three buttons that each become one GasManipulatorControllerViewModel call. initHelpers sets the
 * view model's stateSynced flag from the device type and model id. setupTitleBarActions reads that
 * flag to choose between two titles, and calls queryState only when the flag is set. The device
 * card is bound in initView and bound again whenever refreshDeviceViews is called.
 */
package com.ixdavo.smarthome.ui.device.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.GasManipulatorBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.security.viewmodel.GasManipulatorControllerViewModel;

import java.util.List;

public class GasManipulatorControllerActivity extends BaseControllerActivity<GasManipulatorBinding, GasManipulatorControllerViewModel> {
    /**
     * Starts this screen with the device under "KEY_DEVICE_ITEM_BEAN", the same key every screen
     * here uses for its device item.
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, GasManipulatorControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }


    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_gas_manipulator_controller;
    }

    /**
     * The branch reads stateSynced, which initHelpers fills in, so the title shown and whether
     * queryState runs both depend on initHelpers having run before this method.
     */
    @Override
    protected void setupTitleBarActions() {
        super.setupTitleBarActions();
        if (viewModel.stateSynced.get()) {
            setTitleText(getString(com.ixdavo.lib.bean.R.string.title_one_key_switch));
            viewModel.queryState();
        } else {
            setTitleText(getString(com.ixdavo.lib.bean.R.string.title_gas_manipulator));
        }
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.bindDevice(viewModel.getDeviceItem(), true);
    }

    /**
     * With no device item the flag keeps its current value. Otherwise it becomes true only for
     * devices that DeviceTypeUtils.isHaItp accepts for that type and model id.
     */
    @Override
    public void initHelpers() {
        super.initHelpers();
        if (viewModel.getDeviceItem() != null) {
            viewModel.stateSynced.set(DeviceTypeUtils.isHaItp(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId()));
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.deviceInfoView.bindDevice(viewModel.getDeviceItem(), true);
    }


    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {

    }

    /**
     * The switch view toggles, while the close and pause views both turn the device off; ids not
     * listed only reach super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.iv_one_key_switch:
                viewModel.toggle();
                break;
            case com.ixdavo.ifationhome.R.id.tv_close:
                viewModel.turnOff();
                break;
            // The pause button maps to turnOff as well, like tv_close.
            case com.ixdavo.ifationhome.R.id.tv_pause:
                viewModel.turnOff();
                break;
        }
    }



}

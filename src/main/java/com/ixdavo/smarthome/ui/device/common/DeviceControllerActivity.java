/*
 * Shows the generic device controller screen for a device passed in the intent. It fills the
 * device info view and the title from the view model's device item. For bus-module device types it
 * adds a device-manager entry to the popup menu, and that entry opens the RTU 485 manager.
 */
package com.ixdavo.smarthome.ui.device.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.DeviceControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.bus.Rtu485ManagerActivity;
import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceControllerViewModel;

import java.util.List;

public class DeviceControllerActivity extends BaseControllerActivity<DeviceControllerBinding, DeviceControllerViewModel> {

    /**
     * The bean is passed as an intent extra under KEY_DEVICE_ITEM_BEAN.
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, DeviceControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> menuList) {
        // The device-manager entry is added only for bus-module device types.
        if (DeviceTypeUtils.isBusModule(viewModel.getDeviceItem().getDeviceType())) {
            menuList.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_manager),
                    com.ixdavo.lib.bean.R.mipmap.icon_dev_manager));
        }
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean item) {
        // For bus-module types, any item opens the RTU 485 manager, whatever position was tapped.
        if (DeviceTypeUtils.isBusModule(viewModel.getDeviceItem().getDeviceType())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", viewModel.getDeviceItem());
            // Opens the manager with the view model's current device item.
            Rtu485ManagerActivity.open(this, viewModel.getDeviceItem());
        }
    }

    @Override
    public void refreshDeviceViews() {
        // Rebinds the info view, so a device item replaced in the view model shows up here.
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The title text gets the type description, and then titleBar is given the device name, in
        // that order.
        setTitleText(viewModel.getDeviceItem().getDeviceTypeDesc());
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
        titleBar.setTitle(viewModel.getDeviceItem().getDeviceName());
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_device_controller;
    }

}

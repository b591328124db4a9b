/*
 * Controller screen for a heating device. The power and plus/minus buttons call
 * HeatControllerViewModel, the CProgressView dial sends a temperature on release, and the
 * title-bar menu can gain a device-manager entry. initView marks the view model idle and sets
 * connected from the device type. initData attaches the dial listener, and every onResume rereads
 * the device state. onBackPressed sets idle again before leaving.
 */
package com.ixdavo.smarthome.ui.device.hvac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.HeatControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.HeatControllerViewModel;
import com.ixdavo.smarthome.ui.device.triple.TripleDevManagerActivity;
import com.ixdavo.smarthome.ui.panel.PanelSettingActivity;
import com.ixdavo.smarthome.widget.CProgressView;

import java.util.List;

public class HeatControllerActivity extends BaseControllerActivity<HeatControllerBinding, HeatControllerViewModel> {

    public static void open(Context activity, DeviceItemBean bean) {
        Intent intent = new Intent(activity, HeatControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        activity.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        // The entry is added only for supported, non-advanced devices, and the method returns
        // false either way.
        if (viewModel.isSupportedType() && !viewModel.isAdvancedDevice()) {
            popupBeans.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_manager),
                    com.ixdavo.lib.bean.R.mipmap.icon_dev_manager));
        }
        return false;
    }

    @Override
    public void onPopupItemSelected(int index, PopupBean popupBean) {
        // Index 0 is the only handled position. isAdvancedDevice picks the target: advanced
        // devices open panel settings with findDeviceItem, and others open the device manager with
        // the current item.
        if (0 == index) {
            if (viewModel.isAdvancedDevice()) {
                PanelSettingActivity.open(this, viewModel.findDeviceItem());
            } else {
                TripleDevManagerActivity.open(this, viewModel.getDeviceItem());
            }
        }
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.idle = true;
        // getDeviceType is called on the device item without a null check, so the bean must be
        // present when initView runs.
        viewModel.connected.set(DeviceTypeUtils.isCode0800Group(viewModel.getDeviceItem().getDeviceType()));
    }

    @Override
    public void initData() {
        super.initData();
        binding.progressView.setOnProgressChangeListener(new CProgressView.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(CProgressView view, int progress, boolean fromUser) {
                // Every progress change sets busy, whether or not the user made it, because
                // fromUser is not checked.
                viewModel.busy = true;
            }

            @Override
            public void onStartTrackingTouch(CProgressView view) {
                // With power off only a toast appears and busy is left unchanged, but the release
                // still calls setTemp.
                if (!viewModel.powerOn.get()) {
                    showToast(getString(com.ixdavo.lib.bean.R.string.floor_heat_open));
                }else{
                    viewModel.busy = true;
                }
            }

            @Override
            public void onStopTrackingTouch(CProgressView view) {
                int progress = view.getProgress();
                viewModel.busy = false;
                viewModel.setTemp(progress);
            }

            @Override
            public void onTouchArea(boolean enabled) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        viewModel.idle = true;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // super.onClick is not called here, so only these three ids lead to an action in this
        // method.
        int id = view.getId();
        if (id == R.id.iv_switch) {
            viewModel.togglePower();
        } else if (id == R.id.iv_add) {
            viewModel.increaseTemp();
        } else if (id == R.id.iv_cut) {
            viewModel.decreaseTemp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation and each return from the
        // manager or settings screen.
        viewModel.readDeviceState(false);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_heat_controller;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}

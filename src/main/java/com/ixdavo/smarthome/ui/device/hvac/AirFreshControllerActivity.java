/*
 * Controller screen for a fresh-air unit. Its buttons set power, a fan speed or one of four fresh
 * modes through AirFreshControllerViewModel, and a pull-to-refresh layout reloads status.
 * initHelpers sets pm25Mode from the device type. initView then checks totals, loads status once
 * and reloads on each pull, and every value posted to responseEvent closes the refresh spinner.
 */
package com.ixdavo.smarthome.ui.device.hvac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.AirFreshControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirFreshControllerViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AirFreshControllerActivity extends BaseControllerActivity<AirFreshControllerBinding, AirFreshControllerViewModel> {

    /**
     * Starts this screen with the device bean under the same extra key the other controller
     * screens use.
     */
    public static void open(Context activity, DeviceItemBean bean) {
        Intent intent = new Intent(activity, AirFreshControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        activity.startActivity(intent);
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        DeviceItemBean bean = viewModel.getDeviceItem();
        // If there is no device bean yet, pm25Mode keeps whatever value it already has.
        if (bean != null) {
            // device type 4219 marks the fresh-air variant
            viewModel.pm25Mode.set("4219".equals(bean.getDeviceType()));
        }
    }

    @Override
    public void initView() {
        super.initView();
        // State is initialised before the first refresh. The initial load and every
        // pull-to-refresh both call loadStatus(true).
        viewModel.checkTotal();
        viewModel.loadStatus(true);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.loadStatus(true);
            }
        });
        // The posted Boolean is ignored, so the spinner stops whatever value the response carries.
        viewModel.responseEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The two button sets share speed values: level1 and speed_low both send 0, and level3 and
        // speed_high both send 2. Level2 sends 1 and speed_auto sends 4, so no button on this
        // screen sends 3.
        if (R.id.iv_switch == id) {
            viewModel.togglePower();
        } else if (R.id.iv_level1 == id) {
            viewModel.setFanSpeed(0);
        } else if (R.id.iv_level2 == id) {
            viewModel.setFanSpeed(1);
        } else if (R.id.iv_level3 == id) {
            viewModel.setFanSpeed(2);
        } else if (R.id.iv_mode_fresh == id) {
            // Fresh modes are the fixed values 0 to 3, one per mode button.
            viewModel.setFreshMode(0);
        } else if (R.id.iv_mode_smart == id) {
            viewModel.setFreshMode(1);
        } else if (R.id.iv_mode_strong == id) {
            viewModel.setFreshMode(2);
        } else if (R.id.iv_mode_save == id) {
            viewModel.setFreshMode(3);
        } else if (R.id.iv_speed_auto == id) {
            viewModel.setFanSpeed(4);
        } else if (R.id.iv_speed_high == id) {
            viewModel.setFanSpeed(2);
        } else if (R.id.iv_speed_low == id) {
            viewModel.setFanSpeed(0);
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_air_fresh_controller;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * No menu items are added, and popup selections are ignored.
     */
    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int index, PopupBean popupBean) {

    }
}

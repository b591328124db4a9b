/*
 * Settings screen for one lock, with a security switch and links to notification and user screens.
 * The device arrives in the intent and is handed to the view model in initHelpers. Updates from
 * the DeviceItemUpdateEvent bus channel then mark it dirty. When the screen finishes, the view
 * model is told to notify the change.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.LockManagerBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockManagerViewModel;

public class LockManagerActivity extends SmartBaseActivity<LockManagerBinding, LockManagerViewModel> {
    /**
     * Set from the intent in initHelpers and read in initView, so it must be filled before
     * initView runs.
     */
    private DeviceItemBean deviceItem;
    public final int requestCode = 0x110;

    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, LockManagerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Runs before super.finish, so every exit through finish reports the change first.
        viewModel.notifyDeviceChanged();
        super.finish();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.setDevice(deviceItem);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_manager;
    }

    @Override
    public void initView() {
        super.initView();
        // The switch is checked only when isSecurity equals 1; 0 or any other value shows it off.
        binding.lockSwitch.setChecked(deviceItem.getIsSecurity() == 1);
        // The listener is attached after setChecked, so the initial state does not call
        // setSecurity. Only later toggles do.
        binding.lockSwitch.setOnCheckedChangeListener((button, isChecked) -> viewModel.setSecurity(isChecked));
    }

    @Override
    public void initData() {
        super.initData();
        // Each event, observed with this activity as owner, passes its device to markDeviceDirty.
        liveBus.with(DeviceItemUpdateEvent.TAG, DeviceItemUpdateEvent.class).observe(this, event -> {
            viewModel.markDeviceDirty(event.getDeviceItem());
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_notify:
                // The notify row only shows the lock_manager_not_open toast.
                showToast(getString(com.ixdavo.lib.bean.R.string.lock_manager_not_open));
                break;
            case R.id.tv_user_manager:
                LockUserActivity.open(this, viewModel.getDevice());
                break;
            default:
                break;
        }
    }
}

/*
 * Final screen of the add-device flow, offering to finish, to add another device, or to view the
 * new one. The panel-flow flag and an optional device item come from the launching intent. Viewing
 * the device starts the main screen and then a device screen chosen by device type and flow. The
 * activity finishes after every click it receives.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.AddCompleteBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.viewmodel.AddCompleteViewModel;
import com.ixdavo.smarthome.ui.device.voice.WifiVoiceControllerActivity;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.panel.PanelDetailActivity;
import com.ixdavo.smarthome.ui.setting.BusManagerActivity;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;

public class AddCompleteActivity extends SmartBaseActivity<AddCompleteBinding, AddCompleteViewModel> {

    /**
     * Set when the add flow came through a panel; it steers the view-device branch.
     */
    private boolean isPanelFlow;
    private DeviceItemBean deviceItem;

    public static void open(Context context, boolean isPanelFlow) {
        Intent intent = new Intent(context, AddCompleteActivity.class);
        intent.putExtra("KEY_BOOLEAN", isPanelFlow);
        context.startActivity(intent);
    }

    public static void open(Context context, boolean isPanelFlow, DeviceItemBean item) {
        Intent intent = new Intent(context, AddCompleteActivity.class);
        intent.putExtra("KEY_BOOLEAN", isPanelFlow);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_complete;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        isPanelFlow = getIntent().getBooleanExtra("KEY_BOOLEAN", false);
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // With no device item there is nothing to view, so the status text is hidden and a
        // view-device click only finishes the activity.
        if (deviceItem == null) {
            binding.statusText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_complete) {
            MainActivity.open(this);
        } else if (id == R.id.tv_continue) {
            DeviceSortActivity.open(this);
        } else if (id == R.id.tv_look_device && deviceItem != null) {
            // The main screen is started before the device screen, so the device screen is started
            // last.
            MainActivity.open(this);
            // Type 4C00 goes to bus management in either flow. The panel flow picks the voice
            // controller for 1202 and panel detail for other types; outside it, a security or
            // general controller opens.
            if (DeviceTypeUtils.isCode4C00(deviceItem.getDeviceType())) {
                BusManagerActivity.open(this);
            } else if (isPanelFlow) {
                if (DeviceTypeUtils.isCode1202(deviceItem.getDeviceType())) {
                    WifiVoiceControllerActivity.open(this, deviceItem);
                } else {
                    PanelDetailActivity.open(this, deviceItem);
                }
            } else {
                if (DeviceTypeUtils.isSecurityDevice(deviceItem.getDeviceType(), deviceItem.getDevModleId())) {
                    DeviceActivityLauncher.openSecurityController(this, deviceItem);
                } else {
                    DeviceActivityLauncher.openDeviceController(this, deviceItem);
                }
            }
        }
        // Runs for every click, including ids not handled above.
        finish();
    }
}

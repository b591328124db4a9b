/*
 * Edits the protection settings of one breaker device. The launcher passes a device bean, an
 * electrical response and an integer type through the intent. initHelpers copies all three into
 * the view model before any picker can be opened. Each protection row opens a picker whose options
 * come from getProtectItems for that row's key. The chosen position is turned into an operation
 * index by getProtectIndex and sent with the key to viewModel.applyOperation.
 */
package com.ixdavo.smarthome.ui.device.airswitch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.gwresponse.AirSwitchElectricalResponse;
import com.ixdavo.smarthome.binding.AirSwitchSettingBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchSettingViewModel;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 保护设置
 * </pre>
 */
public class AirSwitchSettingActivity extends SmartBaseActivity<AirSwitchSettingBinding, AirSwitchSettingViewModel> {
    /**
     * The integer passed as cirtType travels under "KEY_AIR_SWITCH_CIRT_TYPE" and is read back as
     * the view model's mode.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean,
                            AirSwitchElectricalResponse electricalResponse, int cirtType) {
        Intent intent = new Intent(context, AirSwitchSettingActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_AIR_SWITCH_ELECTRICAL_RESPONSE", electricalResponse);
        intent.putExtra("KEY_AIR_SWITCH_CIRT_TYPE", cirtType);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_air_switch_setting;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        final DeviceItemBean deviceItemBean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        final AirSwitchElectricalResponse electricalResponse = getIntent().getParcelableExtra("KEY_AIR_SWITCH_ELECTRICAL_RESPONSE");
        // A missing extra gives mode 0.
        final int mode = getIntent().getIntExtra("KEY_AIR_SWITCH_CIRT_TYPE", 0);
        viewModel.setDeviceItem(deviceItemBean);
        viewModel.setElectricalResponse(electricalResponse);
        viewModel.setMode(mode);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each row id maps to a localized title and one key string, and the same string drives
        // getProtectItems, getProtectIndex and applyOperation, so it must be spelled alike in all
        // three.
        switch (view.getId()) {
            case R.id.tv_under_voltage:
                showProtectPicker(getString(com.ixdavo.lib.bean.R.string.air_switch_under_voltage_protection),
                        "lowVolProtect");
                break;
            case R.id.tv_over_voltage:
                showProtectPicker(getString(com.ixdavo.lib.bean.R.string.air_switch_over_voltage_protection),
                        "higVolProtect");
                break;
            case R.id.tv_overload:
                showProtectPicker(getString(com.ixdavo.lib.bean.R.string.air_switch_overload_protection),
                        "overLoadProtect");
                break;
            case R.id.tv_leakage:
                showProtectPicker(getString(com.ixdavo.lib.bean.R.string.air_switch_leakage_protection),
                        "leakageProtect");
                break;
            case R.id.tv_temperature:
                showProtectPicker(getString(com.ixdavo.lib.bean.R.string.air_switch_temperature_protection),
                        "higTempProtect");
                break;
            case R.id.tv_over_power:
                showProtectPicker(getString(com.ixdavo.lib.bean.R.string.air_switch_over_power_protection),
                        "overPowerProtect");
                break;
        }
    }

    private void showProtectPicker(String title, final String key) {
        // The picker starts on its first option, and only its first column is read when a choice
        // is made.
        new OptionPicker<String>(this, title, 5)
                .setItems(getProtectItems(key))
                .setSelectedOption1(0)
                .setLinkage(true)
                .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The second and third column positions are ignored; only options1 is
                        // mapped and applied.
                        viewModel.applyOperation(key, getProtectIndex(key, options1));
                    }
                }).show();
    }

    /**
     * Voltage, leakage and overload keys get a single item, the text for operation 2. Temperature
     * and power keys get the texts for operations 0, 1 and 2 in order, so list position equals
     * operation index. An unknown key yields an empty list.
     */
    private List<String> getProtectItems(String key) {
        List<String> items = new ArrayList<>();
        switch (key) {
            case "lowVolProtect":
            case "higVolProtect":
            case "leakageProtect":
            case "overLoadProtect":
                items.add(viewModel.getOperateText(2));
                break;
            case "higTempProtect":
            case "overPowerProtect":
                items.add(viewModel.getOperateText(0));
                items.add(viewModel.getOperateText(1));
                items.add(viewModel.getOperateText(2));
                break;
        }
        return items;
    }

    /**
     * For example, "leakageProtect" with pick 0 sets k to 3 and returns 2, while "higTempProtect"
     * with pick 1 sets k to 4 and returns 1 unchanged. k is never returned; it only decides
     * whether the shift applies, and an unknown key leaves it at -1 and returns the index as
     * given.
     */
    private int getProtectIndex(String key, int index) {
        int k = -1;
        switch (key) {
            case "lowVolProtect":
                k = 1;
                break;
            case "higVolProtect":
                k = 2;
                break;
            case "leakageProtect":
                k = 3;
                break;
            case "overLoadProtect":
                k = 0;
                break;
            case "higTempProtect":
                k = 4;
                break;
            case "overPowerProtect":
                k = 5;
                break;
        }
        // These pickers only offer operation 2, so the picked index is shifted onto it
        if (k == 0 || k == 1 || k == 2 || k == 3) {
            index += 2;
        }
        return index;
    }
}

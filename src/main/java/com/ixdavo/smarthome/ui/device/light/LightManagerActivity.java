/*
 * Settings screen for one light, built from intent extras that carry the device, a saved level and
 * mode pair, the on state and three capability flags. The flags set three observable states on the
 * view model. The power-on picker maps a chosen name to a value by index across two parallel
 * resource arrays. Calibration and initial-level screens open only while the light is on;
 * otherwise a prompt offers to toggle it. IntPairEvent messages on the live bus replace the saved
 * level and mode, so a later calibration launch gets the newest pair.
 */
package com.ixdavo.smarthome.ui.device.light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.ActivityLightManagerBinding;
import com.ixdavo.smarthome.compoment.bus.event.IntPairEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.light.viewmodel.LightManagerViewModel;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***************************************
 * 功能：灯属性设置窗口
 ***************************************/
public class LightManagerActivity extends SmartBaseActivity<ActivityLightManagerBinding, LightManagerViewModel> {
    /**
     * Replaced in initHelpers by the resource names; index i here pairs with powerOnValues[i].
     */
    private List<String> powerOnNames = new ArrayList<>();
    private int[] powerOnValues;

    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // Despite the key names, "KEY_MIN" carries savedLevel and "KEY_MAX" savedMode; 0x01 and
        // 0xfe are used only when an extra is absent.
        viewModel.savedLevel = getIntent().getIntExtra("KEY_MIN", 0x01);
        viewModel.savedMode = getIntent().getIntExtra("KEY_MAX", 0xfe);
        viewModel.isOn = getIntent().getBooleanExtra("KEY_IS_SWITCH", false);

        // Each capability flag drives a different observable: calibration support sets powerState,
        // initial-level support sets delayState, and power-on support sets timerState.
        boolean isSupportCalibration = getIntent().getBooleanExtra("KEY_IS_SUPPORT_CALIBRATION", false);
        viewModel.powerState.set(isSupportCalibration);
        boolean isSupportInitLevel = getIntent().getBooleanExtra("KEY_IS_SUPPORT_INIT_LEVEL", false);
        viewModel.delayState.set(isSupportInitLevel);
        boolean isSupportPowerOn = getIntent().getBooleanExtra("KEY_IS_SUPPORT_POWER_ON", false);
        viewModel.timerState.set(isSupportPowerOn);

        String[] powerOnStates = viewModel.getStringArray(R.array.light_power_on_state);
        // The value array must be at least as long as the name array, or picking a later name
        // throws ArrayIndexOutOfBoundsException.
        powerOnValues = viewModel.getIntArrayRes(R.array.light_power_on_state_value);
        powerOnNames = Arrays.asList(powerOnStates);
    }

    @Override
    public void initData() {
        super.initData();
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // active and later events overwrite earlier ones.
        liveBus.with(IntPairEvent.TAG, IntPairEvent.class).observe(this, new Observer<IntPairEvent>() {
            @Override
            public void onChanged(IntPairEvent intPairEvent) {
                viewModel.savedLevel = intPairEvent.getFirst();
                viewModel.savedMode = intPairEvent.getSecond();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.item_power_on_set:
                showPowerOnPicker();
                break;
            case com.ixdavo.ifationhome.R.id.item_calibration:
                // Calibration receives the current saved pair, which may have been replaced by a
                // bus event since launch.
                if (viewModel.isOn) {
                    LightCalibrationActivity.open(this, viewModel.deviceItem, viewModel.savedLevel, viewModel.savedMode);
                } else {
                    showOpenLightDialog();
                }
                break;
            case com.ixdavo.ifationhome.R.id.item_fix_level:
                if (viewModel.isOn) {
                    InitialLevelActivity.open(this, viewModel.deviceItem);
                } else {
                    showOpenLightDialog();
                }
                break;
        }
    }

    private void showPowerOnPicker() {
        new PickerDialog<String>(this, getString(R.string.light_controller_power_on_set))
                .setOptions(powerOnNames)
                .setSelectedIndex(0)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int position, int secondLevel, int thirdLevel) {
                        // The picker position indexes straight into the value array, so the two
                        // arrays must stay in matching order.
                        viewModel.setBrightness(powerOnValues[position]);
                    }
                }).show();
    }

    private void showOpenLightDialog() {
        new PromptDialog(this)
                .setContentGravity(Gravity.CENTER)
                .setMessage(getString(R.string.light_controller_light_open_tip))
                .setNegativeButton(getString(R.string.light_controller_light_open), new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.toggleLight();
                    }
                })
                .show();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_light_manager;
    }

    /**
     * Parameter names differ from their keys: levelSupported enables calibration, colorSupported
     * initial level, and powerSupported the power-on setting.
     */
    public static void open(Context context, DeviceItemBean item, int savedLevel, int savedMode, boolean isOn, boolean levelSupported, boolean colorSupported, boolean powerSupported) {
        Intent intent = new Intent(context, LightManagerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra("KEY_MIN", savedLevel);
        intent.putExtra("KEY_MAX", savedMode);
        intent.putExtra("KEY_IS_SWITCH", isOn);
        intent.putExtra("KEY_IS_SUPPORT_CALIBRATION", levelSupported);
        intent.putExtra("KEY_IS_SUPPORT_INIT_LEVEL", colorSupported);
        intent.putExtra("KEY_IS_SUPPORT_POWER_ON", powerSupported);
        context.startActivity(intent);
    }
}

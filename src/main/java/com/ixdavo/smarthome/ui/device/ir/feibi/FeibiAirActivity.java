/*
 * Shows an IR air conditioner remote and, when opened for setup, lets the user save it as a new
 * device. The three-argument open passes a parent bean and a study flag, and initHelpers turns
 * these into setup mode: it keeps the device item, loads channels and puts the flag into stateA.
 * Otherwise it only loads device info. In setup mode, initView adds a save menu that clones the
 * device bean into a new named entry and returns to MainActivity. The back button then queries
 * status instead of finishing when stateA is 1, and the temperature, mode, fan speed and swing
 * controls act only while the view model reports power on.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.FeibiAirBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.home.MainActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeibiAirActivity extends BaseControllerActivity<FeibiAirBinding, FeibiAirViewModel> {

    /**
     * Kept so the anonymous click listeners can reach this activity as a Context.
     */
    private Context context = this;
    /**
     * Set only in setup mode; it decides whether the save menu and the custom back handling are
     * installed.
     */
    private DeviceItemBean deviceItem;
    /**
     * Study flag as a string, "0" unless setup mode supplies one; it is copied into the saved
     * device's extra attributes.
     */
    private String isStudy = "0";

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feibi_air;
    }

    @Override
    public void refreshDeviceViews() {
        if (deviceItem != null) {
            // Uses the item captured in setup mode first and falls back to the view model's item.
            binding.infoView.setBean(deviceItem);
        } else {
            binding.infoView.setBean(viewModel.getDeviceItem());
        }
    }

    public static void open(Context context, DeviceItemBean parentItemBean) {
        Intent intent = new Intent(context, FeibiAirActivity.class);
        // Only the device key is set, so initHelpers takes the loadInfo branch.
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItemBean);

        context.startActivity(intent);
    }

    public static void open(Context context, DeviceItemBean parentItemBean, String isStudy) {
        Intent intent = new Intent(context, FeibiAirActivity.class);
        // The same bean goes under both keys; the parent key is what selects setup mode in
        // initHelpers.
        intent.putExtra("KEY_PARENT_ITEM_BEAN", parentItemBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItemBean);
        intent.putExtra("IR_IS_STUDY", isStudy);
        context.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupBean) {

    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("KEY_PARENT_ITEM_BEAN")) {
                deviceItem = viewModel.getDeviceItem();
                viewModel.loadChannel();
                isStudy = bundle.getString("IR_IS_STUDY");
                // The extra must be an integer string such as "0" or "1" because it is parsed
                // here, and stateA then decides what the back button does.
                viewModel.stateA.set(Integer.parseInt(isStudy));
            } else {
                viewModel.loadInfo();
            }
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs only in setup mode, since only initHelpers assigns deviceItem.
        if (deviceItem != null) {
            titleBar.clearMenus();
            titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is one more than the view model's device state for this number;
                    // for example, a state of 2 gives index 3 and a name ending in "3".
                    int index = viewModel.getDeviceState(deviceItem.getDeviceNum()) + 1;
                    DeviceItemBean cloneItem = IrUtils.cloneDeviceBean(viewModel, viewModel.getDeviceItem(),
                            context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_air_) + index, "0501",
                            index);

                    // The extra attributes record the study flag and a tempValue of 16. If
                    // building the JSON fails, the error is printed and the clone is saved without
                    // them.
                    try {
                        JSONObject json = new JSONObject();
                        json.put("isStudy", isStudy);
                        json.put("tempValue", 16);
                        cloneItem.setExtraAttributesJson(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The clone keeps the original device number, replacing the number that
                    // cloneDeviceBean gave it.
                    cloneItem.setDeviceNum(deviceItem.getDeviceNum());

                    viewModel.saveDevice(cloneItem);
                    // The user is taken to the main screen right after saveDevice is called.
                    MainActivity.open(context);
                }
            });
            titleBar.setNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When stateA is 1, a back press asks for status instead of closing the
                    // screen.
                    if (viewModel.stateA.get() == 1) {
                        viewModel.queryStatus();
                    } else {
                        finish();
                    }
                }
            });
        }

        // The counter starts at the model's current temperature.
        binding.deviceTitle.airView.setCount(viewModel.temperature.get());
        // While powered off, the view is reset to the model value so the shown count does not
        // change. Only the final count, reported when the press ends, is sent; counts reported
        // while the button is held just update the model.
        binding.deviceTitle.airView.setOnCountListener((count, stop, up) -> {
            if (viewModel.checkPowerOn()) {
                if (stop) {
                    viewModel.setTargetTemperature(count, up);
                } else {
                    viewModel.temperature.set(count);
                }
            } else {
                binding.deviceTitle.airView.setCount(viewModel.temperature.get());
            }
        });

        binding.deviceTitle.turboText.setImageResources(com.ixdavo.lib.bean.R.mipmap.ir_direct_flag, com.ixdavo.lib.bean.R.mipmap.ir_direct_flag_on);
        binding.deviceTitle.turboText.setmText(getString(com.ixdavo.lib.bean.R.string.energy_mode_hand));

        binding.deviceTitle.lightText.setImageResources(com.ixdavo.lib.bean.R.mipmap.ir_swing, com.ixdavo.lib.bean.R.mipmap.ir_swing_on);
        binding.deviceTitle.lightText.setmText(getString(com.ixdavo.lib.bean.R.string.ir_air_auto));
    }

    /**
     * Fan speed index last sent, cycling 1, 2, 3, 0; because it starts at 1, the first press sends
     * 2.
     */
    private int speedLevel = 1;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Mode buttons map to setModeIndex values: cold 0, auto 1, heat 2, wet 3, wind 4.
            case R.id.iv_auto:
                if (viewModel.checkPowerOn()) {
                    viewModel.setModeIndex(1);
                }
                break;
            case R.id.iv_cold:
                if (viewModel.checkPowerOn()) {
                    viewModel.setModeIndex(0);
                }
                break;
            case R.id.iv_heat:
                if (viewModel.checkPowerOn()) {
                    viewModel.setModeIndex(2);
                }
                break;
            case R.id.iv_speed:
                if (viewModel.checkPowerOn()) {
                    // Wraps from 3 to 0, so 3 becomes 0 and 0 becomes 1.
                    if (speedLevel >= 3) {
                        speedLevel = 0;
                    } else {
                        speedLevel++;
                    }
                    viewModel.setSpeedIndex(speedLevel);
                }
                break;
            case R.id.iv_switch:
                // Power toggling is the only control here without the power check, so it works
                // while the unit is off.
                viewModel.togglePower();
                break;
            case R.id.iv_wet:
                if (viewModel.checkPowerOn()) {
                    viewModel.setModeIndex(3);
                }
                break;
            case R.id.iv_wind:
                if (viewModel.checkPowerOn()) {
                    viewModel.setModeIndex(4);
                }
                break;
            case R.id.iv_wind_left_right:
                if (viewModel.checkPowerOn()) {
                    // Left-right swing sends 1 and up-down swing sends 0.
                    viewModel.setSwingIndex(1);
                }
                break;
            case R.id.iv_wind_up_down:
                if (viewModel.checkPowerOn()) {
                    viewModel.setSwingIndex(0);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
        super.initData();
    }
}

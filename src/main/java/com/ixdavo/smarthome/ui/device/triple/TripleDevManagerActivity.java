/*
 * Shows the management settings for one device passed in by intent, and wires a low-temperature
 * switch and a high-temperature picker to TripleDevManagerViewModel. open() stores the
 * DeviceItemBean under the key that initHelpers later reads back, so both places must use the same
 * key. initHelpers gives that bean to the view model and builds the picker's 30 to 60 range before
 * any click can open the picker. initData then links the switch and the view model in both
 * directions, and closes the screen when a refresh event arrives on the bus.
 */
package com.ixdavo.smarthome.ui.device.triple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.TripleDevManagerBinding;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TripleDevManagerViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import java.util.ArrayList;
import java.util.List;

public class TripleDevManagerActivity extends
        SmartBaseActivity<TripleDevManagerBinding, TripleDevManagerViewModel> {
    /**
     * Degree values offered by the picker, filled in initHelpers; a list index equals the picker's
     * option index.
     */
    private List<Integer> tempOptions = new ArrayList<>();

    public static void open(Context context, DeviceItemBean deviceBean) {
        Intent intent = new Intent(context, TripleDevManagerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceBean);
        context.startActivity(intent);
    }

    private void showTempPicker() {
        OptionPicker<Integer> picker = new OptionPicker<Integer>(this,getString(R.string.trinity_manager_temp_set));
        // A single degree column labelled in Celsius; the selection starts at index 0, which is
        // 30.
        picker.setItems(tempOptions)
                .setLinkage(true)
                .setLabel1("℃")
                .setSelectedOption1(0)
                .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // The chosen index maps back through tempOptions, so option 5 gives 35;
                        // the value is stored in the view model before applyHighTempProtect sends
                        // it.
                        viewModel.highTempProtect.set(tempOptions.get(option1));
                        viewModel.applyHighTempProtect();
                    }
                }).show();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        DeviceItemBean deviceItemBean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // The same bean serves as the host device and as the source for the heater binding.
        viewModel.setHostDevice(deviceItemBean);
        viewModel.bindHeaterDevice(deviceItemBean);

        // Cleared first so that a repeated initHelpers does not double the list; the loop then
        // yields 31 values, 30 through 60 inclusive.
        tempOptions.clear();
        for (int i = 30; i < 61; i++) {
            tempOptions.add(i);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // User toggles go to the view model, and lowTempProtectEvent pushes state back into the
        // switch, so both stay in step.
        binding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton v, boolean checked) {
                viewModel.setLowTempProtect(checked);
            }
        });

        viewModel.lowTempProtectEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                binding.switchButton.setChecked(value);
            }
        });

        liveBus.with(RefreshEvent.TAG).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The screen closes first and then asks the view model to post a refresh for
                // everything else.
                finish();
                viewModel.postRefreshAll();
            }
        });
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_triple_dev_manager;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the outdoor temperature row reacts; other clicks routed here are ignored.
        if (id == com.ixdavo.ifationhome.R.id.layout_outdoor_temp) {
            showTempPicker();
        }
    }
}

/*
 * Settings screen for an occupancy sensor: a light switch, a no-disturb switch, three sliders, a
 * delay picker, three collapsible sections and a bound-light picker. The device and sensor bean
 * arrive as intent extras, and initHelpers also starts loading devices on the view model. initView
 * copies the bean into the view model's fields. It then wires the controls so each slider updates
 * its field on every step but sends the value only when tracking stops. Either switch sends both
 * flags together. Device selections made in SelectDeviceActivity come back over the live bus and
 * are applied only once they are no longer pending.
 */
package com.ixdavo.smarthome.ui.device.sensor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.OccupancySensorBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.OccupancySensorManagerBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.SelectDeviceActivity;
import com.ixdavo.smarthome.ui.device.sensor.viewmodel.OccupancySensorManagerViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SwitchItemView;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import java.util.ArrayList;
import java.util.List;

public class OccupancySensorManagerActivity extends SmartBaseActivity<OccupancySensorManagerBinding, OccupancySensorManagerViewModel> {
    /**
     * Arrow icons of the three expandable rows, rotated by animateArrow when their sections open
     * or close.
     */
    private View sensitivityArrow;
    private View illuminationDiffArrow;
    private View illuminationValueArrow;

    public static void open(Context context, DeviceItemBean device, OccupancySensorBean bean) {
        Intent intent = new Intent(context, OccupancySensorManagerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", device);
        intent.putExtra("KEY_HUMAN_SENSOR_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.device = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // May be null: SmartOccupancySensorActivity passes null here until its own data has
        // loaded.
        viewModel.occupancyBean = getIntent().getParcelableExtra("KEY_HUMAN_SENSOR_BEAN");
        // Starts the device load; the bind-light row checks viewModel.loaded before opening the
        // picker.
        viewModel.loadDevices();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_occupancy_sensor_manager;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        // The arrows come from sensitivityItem, typeItem and timeItem, in that order, matching the
        // three fields.
        sensitivityArrow = binding.sensitivityItem.findViewById(R.id.iv_item_right);
        illuminationDiffArrow = binding.typeItem.findViewById(R.id.iv_item_right);
        illuminationValueArrow = binding.timeItem.findViewById(R.id.iv_item_right);

        viewModel.applyOccupancyBean();

        binding.lightSwitch.setOnSwitchListener(new SwitchItemView.OnSwitchListener() {
            @Override
            public void onSwitched(boolean checked) {
                // Both flags are always sent together, so the flag that did not change is read
                // from the view model's current field. That field must hold the live state, or the
                // other setting would be overwritten.
                viewModel.setLightOpenAndNotDisturb(checked, viewModel.notDisturb.get());
            }
        });
        binding.enableSwitch.setOnSwitchListener(new SwitchItemView.OnSwitchListener() {
            @Override
            public void onSwitched(boolean checked) {
                viewModel.setLightOpenAndNotDisturb(viewModel.lightOpen.get(), checked);
            }
        });
        // signalProgress drives sensitivity, levelProgress drives illuminationDiff and
        // batteryProgress drives illuminationThreshold.
        binding.signalProgress.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {

            @Override
            public void onStopTracking(ProgressView progressView) {
                // Sends the last value stored by onProgressChanged, so a drag produces one send
                // however many steps it passes.
                viewModel.setSensitivity(viewModel.sensitivity.get());
            }

            @Override
            public void onStartTracking(ProgressView progressView) {
            }

            @Override
            public void onProgressChanged(ProgressView progressView, int progress) {
                // Only updates the observable field; nothing is sent while the slider moves.
                viewModel.sensitivity.set(progress);
            }

            @Override
            public void onDragStateChanged(boolean dragging) {
            }
        });
        binding.levelProgress.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {

            @Override
            public void onStopTracking(ProgressView progressView) {
                // Sends the illumination difference once, when the drag ends.
                viewModel.setIlluminationDiff(viewModel.illuminationDiff.get());
            }

            @Override
            public void onStartTracking(ProgressView progressView) {
            }

            @Override
            public void onProgressChanged(ProgressView progressView, int progress) {
                viewModel.illuminationDiff.set(progress);
            }

            @Override
            public void onDragStateChanged(boolean dragging) {
            }
        });
        binding.batteryProgress.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {

            @Override
            public void onStopTracking(ProgressView progressView) {
                // Sends the illumination threshold once, when the drag ends.
                viewModel.setIlluminationThreshold(viewModel.illuminationThreshold.get());
            }

            @Override
            public void onStartTracking(ProgressView progressView) {
            }

            @Override
            public void onProgressChanged(ProgressView progressView, int progress) {
                viewModel.illuminationThreshold.set(progress);
            }

            @Override
            public void onDragStateChanged(boolean dragging) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Pending selection events are ignored; only the final device list is applied to the view
        // model.
        SelectDeviceActivity.observeSelectEvent(liveBus).observe(this, new Observer<DeviceListEvent>() {
            @Override
            public void onChanged(DeviceListEvent event) {
                List<DeviceItemBean> devices = event.getDeviceItems();
                boolean pending = event.isPending();
                if (!pending) {
                    viewModel.applyDeviceList(devices);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches on the clicked view's id. The three expandable rows each switch their section
        // between VISIBLE and GONE and rotate the matching arrow.
        if (id == R.id.item_delay_time) {
            showDelayPicker();
        } else if (id == R.id.item_no_disturb_set) {
            NoDisturbActivity.open(this, viewModel.device);
        } else if (id == R.id.item_sensitivity) {
            // Any state other than VISIBLE, INVISIBLE included, counts as hidden, so the click
            // shows the section.
            if (binding.historyLayout.getVisibility() == View.VISIBLE) {
                binding.historyLayout.setVisibility(View.GONE);
                animateArrow(sensitivityArrow, false);
            } else {
                binding.historyLayout.setVisibility(View.VISIBLE);
                animateArrow(sensitivityArrow, true);
            }
        } else if (id == R.id.item_illumination_diff) {
            // The illumination difference row toggles settingsLayout.
            if (binding.settingsLayout.getVisibility() == View.VISIBLE) {
                binding.settingsLayout.setVisibility(View.GONE);
                animateArrow(illuminationDiffArrow, false);
            } else {
                binding.settingsLayout.setVisibility(View.VISIBLE);
                animateArrow(illuminationDiffArrow, true);
            }
        } else if (id == R.id.item_illumination_value) {
            // The illumination value row toggles scheduleLayout.
            if (binding.scheduleLayout.getVisibility() == View.VISIBLE) {
                binding.scheduleLayout.setVisibility(View.GONE);
                animateArrow(illuminationValueArrow, false);
            } else {
                binding.scheduleLayout.setVisibility(View.VISIBLE);
                animateArrow(illuminationValueArrow, true);
            }
        } else if (id == R.id.item_bind_light) {
            // The picker opens only after the device load has set loaded and gets the current
            // linked devices; before that the user sees an error toast.
            if (viewModel.loaded) {
                SelectDeviceActivity.open(this, viewModel.linkedDevices,
                        DeviceTypeUtils.listCodes01(),
                        false, false, false, 10, -1);
            } else {
                showToast(getString(com.ixdavo.lib.bean.R.string.toast_device_error));
            }
        }
    }

    /**
     * Expanding rotates the arrow from 0 to 90 degrees and collapsing rotates it back, each over
     * 200 ms. The repeat count stays at its default of zero, so each animation runs once.
     */
    private void animateArrow(View arrow, boolean expand) {
        if (expand) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 90f);
            anim.setDuration(200);
            anim.setRepeatMode(ValueAnimator.REVERSE);
            anim.start();
        } else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(arrow, "rotation", 90f, 0f);
            anim.setDuration(200);
            anim.setRepeatMode(ValueAnimator.REVERSE);
            anim.start();
        }
    }

    private void showDelayPicker() {
        // Options are the whole minutes 1 through 30; index i holds i + 1.
        List<Integer> times = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            times.add(i);
        }
        // delayTime is divided by 60 with integer truncation. For example, 300 gives 5 and
        // preselects index 4, and 90 gives 1 and index 0.
        int minutes = viewModel.delayTime / 60;
        int picked = 0;
        // A result of 0 or more than 30, such as a delayTime of 59 or 1900, falls back to index 0,
        // which is 1 minute.
        if (minutes > 0 && minutes <= 30) {
            picked = minutes - 1;
        }
        OptionPicker<Integer> picker = new OptionPicker<>(this,
                getString(com.ixdavo.lib.bean.R.string.sensor_delay_time_set));
        picker.setItems(times)
                .setSelectedOption1(picked)
                .setLabel1(getString(com.ixdavo.lib.bean.R.string.minute))
                .setLinkage(true)
                .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // option1 is an index into times, so index 4 sends 5 minutes.
                        viewModel.setDelayMinutes(times.get(option1));
                    }
                })
                .show();
    }
}

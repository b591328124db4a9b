/*
 * Edits the settings of one alarm device: alarm state, warning mode, strobe, warning duration and
 * siren level. initHelpers hands the device item from the intent to
 * SoundLightAlarmManagerViewModel. initView then refreshes the view model's enable flags, wires
 * each switch to a setter and observes loadState to fill the switches and texts. The duration and
 * volume rows open pickers; each choice is written to the screen text at once and passed to the
 * view model. Every setting goes through the view model, and the activity holds no setting values
 * of its own.
 */
package com.ixdavo.smarthome.ui.device.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.ActivitySoundLightAlarmManagerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.security.viewmodel.SoundLightAlarmManagerViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SoundLightAlarmManagerActivity extends SmartBaseActivity<ActivitySoundLightAlarmManagerBinding, SoundLightAlarmManagerViewModel> {

    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, SoundLightAlarmManagerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    /**
     * Reads the item under the key that open writes. If the intent lacks it, getParcelableExtra
     * returns null and the view model is given null.
     */
    @Override
    public void initHelpers() {
        super.initHelpers();
        DeviceItemBean bean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.setDeviceItem(bean);
    }

    @Override
    public void initView() {
        super.initView();

        viewModel.refreshEnableFlags();

        // Each switch maps to one setter, and its new checked value is passed straight through:
        // switch1 sets the alarm state, switch2 the warning mode and switch3 the strobe.
        binding.switch1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                viewModel.setAlarmState(isChecked);

            }
        });

        binding.switch3.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                viewModel.setStrobe(isChecked);
            }
        });

        binding.switch2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                viewModel.setWarningMode(isChecked);
            }
        });

        // The Boolean from loadState is ignored; each change re-reads all five values from the
        // view model.
        viewModel.loadState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A switch is checked only when its value is exactly 1, so 0 or any other number
                // shows it off.
                binding.switch1.setChecked(viewModel.getAlarmState() == 1);
                binding.switch2.setChecked(viewModel.getWarningMode() == 1);
                binding.switch3.setChecked(viewModel.getStrobe() == 1);
                // The duration is shown in seconds with an "s" suffix, so for example 30 becomes
                // "30s"; the siren level is shown as a bare number.
                binding.text4.setText(viewModel.getWarningDuration() + "s");
                binding.text6.setText(String.valueOf(viewModel.getSirenLevel()));
            }
        });
    }


    /**
     * The two settings rows open their pickers; other ids only reach super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.rl_alarm_duration:
                showDurationPicker();
                break;
            case com.ixdavo.ifationhome.R.id.rl_alarm_volume:
                showVolumePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the time picker with only its last column, seconds, visible and labelled "s". The start
     * date is the current time with seconds set to 0, so the wheel opens on 0.
     */
    private void showDurationPicker() {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.SECOND, 0);
        new com.ixdavo.smarthome.widget.dialog.TimePicker(this, getString(R.string.security_audible_alarm_duration_title))
                .setCyclic(true)
                .setItemsVisibleCount(3)
                .setDate(date)
                .setType(new boolean[]{false, false, false, false, false, true})
                .setLabels("", "", "", "", "", "s")
                .setOnTimeSelectListener(new com.ixdavo.smarthome.widget.dialog.TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Calendar calendar) {
                        // Calendar.SECOND yields 0 to 59, so the duration picked here is always
                        // under a minute. The text is set before the view model call, so the row
                        // shows the choice at once.
                        int second = calendar.get(Calendar.SECOND);
                        Logger.logInfo("second = " + second);
                        binding.text4.setText(second + "s");
                        viewModel.setWarningDuration(second);
                    }
                })
                .show();
    }

    /**
     * Offers the four levels "0" to "3", and options1 is the index into that list. Since each
     * entry's text equals its index, picking index 2 shows "2" and sets siren level 2; options2
     * and options3 are not used.
     */
    private void showVolumePicker() {
        List<String> volumes = new ArrayList<>();
        volumes.add("0");
        volumes.add("1");
        volumes.add("2");
        volumes.add("3");
        new PickerDialog<String>(SoundLightAlarmManagerActivity.this, getString(R.string.security_audible_alarm_volume_title))
                .setOptions(volumes)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                        Logger.logInfo("volume = " + volumes.get(options1));
                        binding.text6.setText(volumes.get(options1));
                        viewModel.setSirenLevel(Integer.parseInt(volumes.get(options1)));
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
        return com.ixdavo.ifationhome.R.layout.activity_sound_light_alarm_manager;
    }
}

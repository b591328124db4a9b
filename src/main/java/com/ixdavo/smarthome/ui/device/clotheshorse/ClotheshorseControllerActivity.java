/*
 * Android screen for a motorised clothes rack that moves it up, down or to a stop, starts or stops
 * its timed dry, air-dry and disinfect functions through hour or minute pickers, toggles its
 * light, and shows a countdown for each timed function. initHelpers fills the picker lists,
 * initView loads the device status once and hands it to applyResponse, and initData subscribes to
 * pushed motor, position and timer updates. The view model's motorState and workState, together
 * with hasPosition, decide the title text, while timersEnabled gates every countdown. onDestroy
 * stops the three countdown views.
 */
package com.ixdavo.smarthome.ui.device.clotheshorse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.gwresponse.ClotheshorseResponse;
import com.ixdavo.smarthome.binding.ClotheshorseControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.clotheshorse.viewmodel.ClotheshorseControllerViewModel;
import com.ixdavo.smarthome.util.GradualValueChanger;
import com.ixdavo.smarthome.widget.CountTimeTextView;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import java.util.ArrayList;
import java.util.List;

public class ClotheshorseControllerActivity extends BaseControllerActivity<ClotheshorseControllerBinding, ClotheshorseControllerViewModel> {

    /**
     * Hour choices for the dry and air-dry pickers and minute choices for the disinfect picker;
     * the pickers report an index into these lists.
     */
    private final List<Integer> hourOptions = new ArrayList<>();
    private final List<Integer> minuteOptions = new ArrayList<>();

    private int defaultDryHours;
    private int defaultAirDryHours;
    private int defaultDisinfectMinutes;
    /**
     * True once a position report has been stored and no movement has been reported since; it lets
     * a stop report show the position instead of the paused text.
     */
    private boolean hasPosition;
    private boolean timersEnabled = true;

    /**
     * Starts this screen for one device, passing the bean as an intent extra under a fixed key
     * that the receiving side must read with the same string.
     */
    public static void open(Context context, DeviceItemBean itemBean) {
        Intent intent = new Intent(context, ClotheshorseControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", itemBean);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_clotheshorse_controller;
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> menuList) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupBean) {

    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        initOptions();
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.loadStatus().observe(this, ack -> applyResponse(ack));
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.motorStateLiveData.observe(this, this::updateMotorStatus);
        viewModel.workStateLiveData.observe(this, this::updatePosition);
        // Each timed function owns its own view: dry is channel 1 on countTimerThree, air dry is
        // channel 2 on countTimerOne, and disinfect is channel 4 on countTimerTwo. The same pairs
        // are used everywhere in this class.
        viewModel.airDryTimeLiveData.observe(this, v -> startCountdown(2, binding.countTimerOne, v));
        viewModel.dryTimeLiveData.observe(this, v -> startCountdown(1, binding.countTimerThree, v));
        viewModel.disinfectTimeLiveData.observe(this, v -> startCountdown(4, binding.countTimerTwo, v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountdowns();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_up:
                // Command 1 is sent only when isMotorDown() is false, and command 2 below only
                // when isMotorUp() is false; otherwise a toast is shown and nothing is sent.
                // Command 0 is sent unconditionally.
                if (viewModel.isMotorDown()) {
                    showToast("已上升到顶部");
                    return;
                }
                viewModel.setMotor(1);
                break;
            case R.id.iv_pause:
                viewModel.setMotor(0);
                break;
            case R.id.iv_down:
                if (viewModel.isMotorUp()) {
                    showToast("已下降到底部");
                    return;
                }
                viewModel.setMotor(2);
                break;
            case R.id.rl_dry:
                showDryDialog();
                break;
            case R.id.rl_disinfect:
                showDisinfectDialog();
                break;
            case R.id.rl_air_dry:
                showAirDryDialog();
                break;
            case R.id.rl_illumination:
                toggleIllumination();
                break;
        }
    }

    private void initOptions() {
        // Clearing first keeps a repeated call from adding duplicate entries.
        minuteOptions.clear();
        hourOptions.clear();

        hourOptions.add(1);
        hourOptions.add(2);
        hourOptions.add(3);

        minuteOptions.add(5);
        minuteOptions.add(10);
        minuteOptions.add(15);
        minuteOptions.add(20);
        minuteOptions.add(25);
        minuteOptions.add(30);

        // These defaults are passed unchanged to setSelectedOption1 when each picker opens.
        defaultDryHours = 2;
        defaultAirDryHours = 2;
        defaultDisinfectMinutes = 3;
    }

    private void showDryDialog() {
        // When drying is already on, the tap turns it off: setDry(0) is sent, and the channel is
        // reset to off only if the returned LiveData emits true. Starting drying also requires
        // isMotorDown() to be true.
        if (viewModel.dryOn.get()) {
            viewModel.setDry(0).observe(this, on -> {
                if (on) {
                    resetChannel(1, binding.countTimerThree, false);
                }
            });
            return;
        }
        if (!viewModel.isMotorDown()) {
            showToast("请将晾衣架升到顶后开启！");
            return;
        }
        new OptionPicker<Integer>(this, getString(com.ixdavo.lib.bean.R.string.clothes_dry_time), 3)
                .setItems(hourOptions)
                .setSelectedOption1(defaultDryHours)
                .setLabel1(getString(com.ixdavo.lib.bean.R.string.hour_2))
                .setLabel1Width(200)
                .setLinkage(true)
                .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // The picked hour is converted to minutes. For example, index 1 gives 2
                        // hours, so setDry(120) is sent, and on success a 7200-second countdown
                        // starts.
                        int hours = hourOptions.get(option1);
                        int minutes = hours * 60;
                        viewModel.setDry(minutes).observe(ClotheshorseControllerActivity.this, on -> {
                            if (on) {
                                startCountdown(1, binding.countTimerThree, minutes);
                            }
                        });
                    }
                })
                .show();
    }

    private void showDisinfectDialog() {
        // Unlike dry and air dry, disinfecting has no motor-position precondition; a tap only
        // turns it off if it is on, or opens the minute picker.
        if (viewModel.disinfectOn.get()) {
            viewModel.setDisinfect(0).observe(this, on -> {
                if (on) {
                    resetChannel(4, binding.countTimerTwo, false);
                }
            });
            return;
        }
        new OptionPicker<Integer>(this, getString(com.ixdavo.lib.bean.R.string.clothes_disinfect_time), 3)
                .setItems(minuteOptions)
                .setSelectedOption1(defaultDisinfectMinutes)
                .setLabel1(getString(com.ixdavo.lib.bean.R.string.date_minute))
                .setLabel1Width(200)
                .setLinkage(true)
                .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // The minute value is sent as is. For example, index 2 gives 15 minutes,
                        // which becomes a 900-second countdown on success.
                        int minutes = minuteOptions.get(option1);
                        viewModel.setDisinfect(minutes).observe(ClotheshorseControllerActivity.this, on -> {
                            if (on) {
                                startCountdown(4, binding.countTimerTwo, minutes);
                            }
                        });
                    }
                })
                .show();
    }

    private void toggleIllumination() {
        viewModel.toggleIllumination();
    }

    private void applyResponse(ClotheshorseResponse ack) {
        // A null status leaves every flag and view unchanged.
        if (ack == null) {
            return;
        }
        // Only a status value of exactly 1 counts as on; any other value turns the flag off.
        viewModel.dryOn.set(ack.getDryerSt() == 1);
        viewModel.airDryOn.set(ack.getAirDryerSt() == 1);
        viewModel.illuminationOn.set(ack.getIlluminationSt() == 1);
        viewModel.disinfectOn.set(ack.getDisinfecterSt() == 1);
        // The position is stored before the motor state, so that a motor state of 0 redraws the
        // title from this response's position rather than a stale one.
        updatePosition(ack.getPos());
        updateMotorStatus(ack.getMotorSt());
        if (timersEnabled) {
            // Only one countdown is restored, in the priority order dry, then air dry, then
            // disinfect. If dry is on, the air-dry and disinfect views are not restarted from this
            // response.
            if (viewModel.dryOn.get()) {
                startCountdown(1, binding.countTimerThree, ack.getDryerTime());
            } else if (viewModel.airDryOn.get()) {
                startCountdown(2, binding.countTimerOne, ack.getAirDryerTime());
            } else if (viewModel.disinfectOn.get()) {
                startCountdown(4, binding.countTimerTwo, ack.getDisinfectTime());
            }
        }
        // Devices that report no version are treated as version 4
        int version = ack.getVersion();
        if (version > 0) {
            viewModel.defaultMotorState.set(version);
        } else {
            viewModel.defaultMotorState.set(4);
        }
    }

    private void showAirDryDialog() {
        // Mirrors showDryDialog but drives the air-dry flag, command and countTimerOne, using the
        // hour list and its own default.
        if (viewModel.airDryOn.get()) {
            viewModel.setAirDry(0).observe(this, on -> {
                if (on) {
                    resetChannel(2, binding.countTimerOne, false);
                }
            });
            return;
        }
        if (!viewModel.isMotorDown()) {
            showToast("请将晾衣架升到顶后开启！");
            return;
        }
        new OptionPicker<Integer>(this, getString(com.ixdavo.lib.bean.R.string.clothes_air_dry_time), 3)
                .setItems(hourOptions)
                .setSelectedOption1(defaultAirDryHours)
                .setLabel1(getString(com.ixdavo.lib.bean.R.string.hour_2))
                .setLabel1Width(200)
                .setLinkage(true)
                .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        int hours = hourOptions.get(option1);
                        int minutes = hours * 60;
                        viewModel.setAirDry(minutes).observe(ClotheshorseControllerActivity.this, on -> {
                            if (on) {
                                startCountdown(2, binding.countTimerOne, minutes);
                            }
                        });
                    }
                })
                .show();
    }

    private void updatePosition(int logs) {
        // A negative value is ignored and leaves hasPosition and the title untouched.
        if (logs < 0) {
            return;
        }
        hasPosition = true;
        viewModel.workState.set(logs);
        // While the motor is moving, the title keeps its movement text; a position of 1 or 2 gets
        // its own text, and any other non-negative value shows the hovering text.
        if (viewModel.motorState.get() == 0) {
            if (logs == 1) {
                binding.titleView.setText("已到顶");
            } else if (logs == 2) {
                binding.titleView.setText("已下降到底");
            } else {
                binding.titleView.setText("悬停状态");
            }
        }
    }

    private void updateMotorStatus(int logs) {
        if (logs < 0) {
            return;
        }
        // The value is stored even when it is not 0, 1 or 2, but then the title is not changed.
        viewModel.motorState.set(logs);
        if (logs == 0) {
            // With no position seen since the last movement, the paused text is shown; otherwise
            // the stored position is redrawn through updatePosition, which now sees motorState 0.
            if (!hasPosition) {
                binding.titleView.setText("已暂停");
            } else {
                updatePosition(viewModel.workState.get());
            }
        } else if (logs == 1) {
            // Movement invalidates the last known position, so the next stop shows the paused text
            // until a new position arrives.
            hasPosition = false;
            binding.titleView.setText("上升中");
        } else if (logs == 2) {
            hasPosition = false;
            binding.titleView.setText("下降中");
        }
    }

    // type: 1 dry, 2 air dry, 3 illumination, 4 disinfect
    private void resetChannel(int type, CountTimeTextView layout, boolean on) {
        // The countdown is stopped and the text restored from the view's tag, which must hold a
        // String or the cast throws.
        layout.stopCount();
        layout.setText((String) layout.getTag());
        switch (type) {
            case 1:
                viewModel.dryOn.set(on);
                break;
            case 2:
                viewModel.airDryOn.set(on);
                break;
            case 3:
                viewModel.illuminationOn.set(on);
                break;
            case 4:
                viewModel.disinfectOn.set(on);
                break;
        }
    }

    // value is in minutes; the countdown runs in seconds, ticking once a minute
    private synchronized void startCountdown(int state, CountTimeTextView layout, int value) {
        if (!timersEnabled) {
            return;
        }
        // A zero or negative remaining time marks the channel off and leaves its view showing the
        // tag text. For example, a status with dryer time 0 while dryOn is true ends up with dryOn
        // false.
        if (value <= 0) {
            resetChannel(state, layout, false);
        } else {
            // The channel is marked on before the count starts, so the flag stays true until
            // onFinish or an explicit reset. For example, value 30 starts the count at 1800.
            resetChannel(state, layout, true);
            layout.startCount(value * 60, 60, new GradualValueChanger.StepListener() {
                @Override
                public void onStart(int value) {
                    // Both the first and each later step show the remaining count formatted by the
                    // view model.
                    String time = viewModel.formatDuration(value);
                    layout.setText(time);
                }

                @Override
                public void onProgress(int value) {
                    String time = viewModel.formatDuration(value);
                    layout.setText(time);
                }

                @Override
                public void onFinish(int value) {
                    // When the count runs out, the channel flag is cleared and the tag text is
                    // restored, just as when the device reports the function off.
                    resetChannel(state, layout, false);
                }
            });
        }
    }

    private void stopCountdowns() {
        // Stopping all three views keeps their step callbacks from updating the views and view
        // model after the screen is destroyed.
        binding.countTimerThree.stopCount();
        binding.countTimerOne.stopCount();
        binding.countTimerTwo.stopCount();
    }
}

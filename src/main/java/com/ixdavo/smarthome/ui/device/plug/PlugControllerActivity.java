/*
 * Screen for a smart plug. On open it loads features and state, then forwards the power, light,
 * child-lock and indicator toggles to PlugControllerViewModel and opens the timing or countdown
 * screens. It also shows a live countdown on countTimeTextView, restarted on every onResume from
 * the remaining seconds the view model reports. countdownRunning links the countdown methods and
 * onClick: while it is true, tapping the countdown row asks to cancel instead of opening the
 * countdown editor.
 */
package com.ixdavo.smarthome.ui.device.plug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.PlugControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.plug.viewmodel.PlugControllerViewModel;
import com.ixdavo.smarthome.ui.device.triple.TimingTaskActivity;
import com.ixdavo.smarthome.ui.smart.LinkageCountdownActivity;
import com.ixdavo.smarthome.util.GradualValueChanger;
import com.ixdavo.smarthome.widget.SwitchButton;

import java.util.List;

public class PlugControllerActivity extends BaseControllerActivity<PlugControllerBinding, PlugControllerViewModel> {

    /**
     * True only while a positive remaining time is being counted; cleared by stopCountdown and at
     * the start of startCountdown.
     */
    private boolean countdownRunning = false;

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        super.initView();
        // Features and plug state are requested once, after the base views exist.
        viewModel.refreshFeatures();
        viewModel.refreshPlugState();
    }

    @Override
    public void initData() {
        super.initData();

        // The new checked value is not passed on; every change, in either direction, calls
        // toggleIndicator.
        binding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                viewModel.toggleIndicator();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        switch (id) {
            case R.id.iv_switch:
                viewModel.togglePower();
                break;
            // The row ids and the calls they make have different names: ll_light calls
            // toggleSwitch and ll_child_lock calls toggleOutlet.
            case R.id.ll_light:
                viewModel.toggleSwitch();
                break;
            case R.id.ll_child_lock:
                viewModel.toggleOutlet();
                break;
            case R.id.ll_timing:
                TimingTaskActivity.open(this, viewModel.getDeviceItem());
                break;
            case R.id.ll_countdown:
                // Reads the flag kept by startCountdown and stopCountdown to choose between
                // cancelling and editing.
                if (countdownRunning) {
                    confirmCancelCountdown();
                } else {
                    LinkageCountdownActivity.open(this, viewModel.getDeviceItem(), viewModel.linkageItem);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume recomputes the display from the view model's current remaining seconds,
        // including after returning from the countdown screen.
        startCountdown();
    }

    private void startCountdown() {
        // Cleared first, so the early return below leaves it false.
        countdownRunning = false;

        int seconds = viewModel.getRemainingSeconds();
        // Zero or negative, for example an unset or expired countdown, hides the text and stops
        // any earlier count.
        if (seconds <= 0) {
            stopCountdown();
            return;
        }
        countdownRunning = true;

        // Stopping first keeps a second counter from running alongside one started on an earlier
        // resume.
        binding.countTimeTextView.stopCount();
        binding.countTimeTextView.setText("");
        binding.countTimeTextView.startCount(seconds, 1, new GradualValueChanger.StepListener() {
            @Override
            public void onStart(int count) {
                binding.countTimeTextView.setVisibility(View.VISIBLE);
                // The formatted remaining time is put into plug_countdown_format, followed by a
                // space and the view model's countdownText.
                String eventText = String.format(getString(com.ixdavo.lib.bean.R.string.plug_countdown_format), viewModel.formatCountdown(count)) + " " + viewModel.countdownText;
                binding.countTimeTextView.setText(eventText);
            }

            @Override
            public void onProgress(int count) {
                String eventText = String.format(getString(com.ixdavo.lib.bean.R.string.plug_countdown_format), viewModel.formatCountdown(count)) + " " + viewModel.countdownText;
                binding.countTimeTextView.setText(eventText);
            }

            @Override
            public void onFinish(int count) {
                // At the end the flag is cleared and the text hidden, so the next tap opens the
                // countdown screen again.
                stopCountdown();
            }
        });
    }

    private void stopCountdown() {
        countdownRunning = false;
        binding.countTimeTextView.stopCount();
        binding.countTimeTextView.setText("");
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        binding.countTimeTextView.setVisibility(View.INVISIBLE);
    }

    private void confirmCancelCountdown() {
        new PromptDialog(this)
                .setMessage(getString(com.ixdavo.lib.bean.R.string.dialog_is_cancel_countdown))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // The negative listener sends enableLinkage with 0 for the linkage item
                        // and observes the returned LiveData with this activity as owner. The
                        // countdown clears only when the result is true, so a failed request
                        // leaves it showing.
                        viewModel.enableLinkage(viewModel.linkageItem, 0).observe(PlugControllerActivity.this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                if (aBoolean) {
                                    stopCountdown();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, PlugControllerActivity.class);
        // The device bean is passed under the same extra key that MusicControllerActivity.open
        // uses.
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_plug_controller;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> list) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int postion, PopupBean popupBean) {
    }
}

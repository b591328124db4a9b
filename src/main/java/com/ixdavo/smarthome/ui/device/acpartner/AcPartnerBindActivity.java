/*
 * Drives the Wi-Fi binding flow for a device: open passes the target SSID, password and device
 * type, and initHelpers sets voiceMode for code 1202 types and hands the credentials to the view
 * model. initView hides all four rows, then starts either sendWifiConfig or connectDevice. Three
 * step LiveData values each reveal one row through updateStepView, which records states 0, 2 and 3
 * in viewModel.bindResult. The primary button, back key and title-bar navigation branch on
 * voiceMode, bindResult and step. When the user is sent to system Wi-Fi settings,
 * waitingForWifiSettings makes onResume compare the current SSID with wifiSsid.
 */
package com.ixdavo.smarthome.ui.device.acpartner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AcPartnerBindBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerBindViewModel;
import com.ixdavo.smarthome.ui.device.add.AddCompleteActivity;
import com.ixdavo.smarthome.util.CommonUtils;

/**
 * AC 伴侣 Wi-Fi 绑定页面。
 *
 * <p>三步状态由 ViewModel 的 LiveData 驱动。</p>
 */
public final class AcPartnerBindActivity extends SmartBaseActivity<AcPartnerBindBinding, AcPartnerBindViewModel> {

    /**
     * 连接状态旋转动画。
     */
    private RotateAnimation rotateAnimation;

    /**
     * 是否在从系统 Wi-Fi 设置页返回后检测当前 SSID。
     */
    private boolean waitingForWifiSettings = false;

    /**
     * Wi-Fi 名称
     */
    private String wifiSsid;

    /**
     * 初始化动画
     */
    private void initRotateAnimation() {
        // Pivots at 0.5 of the view's own width and height so the indicator spins around its
        // center: one full turn every 1000 ms, repeated without end, at constant speed with no
        // easing between turns.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
    }

    private void initTitleBar() {
        titleBar.setTitle(viewModel.getAddTitle());
        titleBar.setNavigationClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        handleBack();
    }

    private void updateStep1State(ConnectStateBean state) {
        // Step 1 shows row 3 and hides rows 2, 1 and 4, so a new step-1 state collapses any later
        // rows. Step 2 hides only rows 1 and 4, and step 3 only row 4, so earlier rows stay
        // visible as the flow advances.
        updateStepView(binding.llRow3, binding.ivAction4, binding.tvLabel5, state.getState(), state.getMessage());
        binding.llRow2.setVisibility(View.GONE);
        binding.llRow1.setVisibility(View.GONE);
        binding.llRow4.setVisibility(View.GONE);
    }

    private void updateStep2State(ConnectStateBean state) {
        updateStepView(binding.llRow2, binding.ivAction3, binding.tvLabel4, state.getState(), state.getMessage());
        binding.llRow1.setVisibility(View.GONE);
        binding.llRow4.setVisibility(View.GONE);
    }

    private void updateStep3State(ConnectStateBean state) {
        updateStepView(binding.llRow1, binding.ivAction2, binding.tvLabel2, state.getState(), state.getMessage());
        binding.llRow4.setVisibility(View.GONE);
    }

    private void onSwitchNetworkRequest(Void v) {
        showSwitchNetworkDialog();
    }

    private void onActionClick(View view) {
        // The order of checks matters. Voice mode always calls proceed, and a finished bind
        // (bindResult 1) opens the add page. Only in step 1, with a step-1 state of 1, does the
        // button send the user to Wi-Fi settings.
        if (viewModel.voiceMode) {
            viewModel.proceed();
        } else if (viewModel.bindResult == 1) {
            AcPartnerAddActivity.open(this, viewModel.getWifiDevice(), viewModel.getUdid());
        } else if (viewModel.step == 1 && viewModel.step1State.getValue() != null && viewModel.step1State.getValue().getState() == 1) {
            // The flag is set before leaving so that onResume checks the SSID. Step 2 is posted as
            // state 2 meanwhile, which starts its spinner and hides the primary button through
            // updateStepView.
            waitingForWifiSettings = true;
            viewModel.step2State.postValue(new ConnectStateBean(2, getString(R.string.ac_partner_switching_network)));
            // 返回页面后在 onResume 中检测当前 Wi-Fi。
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 200);
        } else {
            viewModel.proceed();
        }
    }

    private void showResendButton(Void v) {
        // Runs on each networkSwitchSignal emission and restores the same two-button layout that
        // voice mode gets in initView, then shows the confirmation dialog.
        binding.btnSecondary.setVisibility(View.VISIBLE);
        binding.btnPrimary.setVisibility(View.VISIBLE);
        binding.btnPrimary.setText("重新发送");
        showConfirmSuccessDialog();
    }

    private void onCompleteClick(View v) {
        AddCompleteActivity.open(this, true);
    }

    private void gotoAddActivity() {
        AcPartnerAddActivity.open(this, viewModel.getWifiDevice(), viewModel.getUdid());
    }

    private void onSwitchNetworkFailed() {
        // Posting state 0 for step 2 reaches updateStepView through the observer, which records
        // bindResult 0, so a later back press shows the error dialog.
        viewModel.step2State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_switching_network_error)));
        showToast(String.format(getString(R.string.ac_partner_switching_network_tip), wifiSsid));
        binding.btnPrimary.setVisibility(View.VISIBLE);
        binding.btnPrimary.setText(R.string.title_wifi_connect);
    }

    private void openWifiSettings() {
        waitingForWifiSettings = true;
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 200);
    }

    private void updateStepView(View row, ImageView indicator, TextView label, int state, String message) {
        row.setVisibility(View.VISIBLE);
        label.setText(message);
        // Example: ConnectStateBean(2, msg) sets bindResult to 2, starts the spinner and hides the
        // primary button. A later (1, msg) swaps in the success icon but leaves bindResult at 2,
        // so the success button and dialog appear only when bindResult was already 1.
        switch (state) {
            case 0:
            case 3:
                // States 0 and 3 are both kept as bindResult, and handleBack sends both to the
                // error dialog because only 1 and 2 have their own cases there.
                viewModel.bindResult = state;
                // clearAnimation stops a spinner left over from state 2 before the static icon
                // replaces it; states 1 and 2 do the same.
                indicator.clearAnimation();
                indicator.setImageResource(R.mipmap.icon_alarm);
                binding.btnPrimary.setVisibility(View.VISIBLE);
                binding.btnPrimary.setText(R.string.bind_gateway_next_reload);
                break;
            case 1:
                indicator.clearAnimation();
                indicator.setImageResource(R.mipmap.icon_success);
                if (viewModel.bindResult == 1) {
                    binding.btnPrimary.setVisibility(View.VISIBLE);
                    binding.btnPrimary.setText(R.string.bind_gateway_success);
                    showBindSuccessDialog();
                }
                break;
            case 2:
                viewModel.bindResult = state;
                indicator.clearAnimation();
                indicator.setImageResource(R.mipmap.icon_refresh_circle);
                indicator.startAnimation(rotateAnimation);
                binding.btnPrimary.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public static void open(Context context, String wifiSsid, String wifiPassword, String deviceType) {
        Intent intent = new Intent(context, AcPartnerBindActivity.class);
        intent.putExtra("KEY_WIFI_SSID", wifiSsid);
        intent.putExtra("KEY_WIFI_PASSWORD", wifiPassword);
        intent.putExtra("KEY_DEVICE_TYPE", deviceType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void handleBack() {
        // bindResult 1 shows the success dialog, which leads to the add page, and 2 shows the
        // still-binding dialog. Any other value shows the error dialog, and the binding and error
        // dialogs both finish the page from their negative button.
        switch (viewModel.bindResult) {
            case 1:
                showBindSuccessDialog();
                break;
            case 2:
                showBindingDialog();
                break;
            default:
                showBindErrorDialog();
                break;
        }
    }

    public void showBindingDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.ac_partner_bind_doing))
                .setNegativeListener(this::finish)
                .show();
    }

    public void showBindErrorDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.ac_partner_bind_error))
                .setNegativeListener(this::finish)
                .show();
    }

    public void showBindSuccessDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.ac_partner_bind_success))
                .setNegativeListener(this::gotoAddActivity)
                .show();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        wifiSsid = getIntent().getStringExtra("KEY_WIFI_SSID");
        String wifiPassword = getIntent().getStringExtra("KEY_WIFI_PASSWORD");
        String deviceType = getIntent().getStringExtra("KEY_DEVICE_TYPE");
        // voiceMode is decided here from whether the type is code 1202, and is read later by
        // initView and onActionClick to choose the voice path.
        viewModel.voiceMode = DeviceTypeUtils.isCode1202(deviceType);
        viewModel.setCredentials(wifiSsid, wifiPassword);
    }

    public void showSwitchNetworkDialog() {
        // Built with cancelable(false). Submit opens Wi-Fi settings with the SSID check armed, and
        // quit runs onSwitchNetworkFailed.
        new PromptDialog(this)
                .setMessage(String.format(getString(R.string.ac_partner_switching_network_tip), wifiSsid))
                .cancelable(false)
                .setNegativeButton(getString(R.string.submit), this::openWifiSettings)
                .setPositiveButton(getString(R.string.quit), this::onSwitchNetworkFailed)
                .show();
    }

    public void showConfirmSuccessDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.voice_wifi_confirm_success))
                .cancelable(false)
                .show();
    }

    @Override
    public void initView() {
        initTitleBar();
        binding.tvLabel1.setText(viewModel.getSettingText());
        // Voice mode starts with both buttons shown and the primary one labelled resend, instead
        // of waiting for a step state to reveal a button.
        if (viewModel.voiceMode) {
            binding.btnSecondary.setVisibility(View.VISIBLE);
            binding.btnPrimary.setVisibility(View.VISIBLE);
            binding.btnPrimary.setText("重新发送");
        }
        // All four rows start hidden; each becomes visible only when its step LiveData reports a
        // state to updateStepView.
        binding.llRow3.setVisibility(View.GONE);
        binding.llRow1.setVisibility(View.GONE);
        binding.llRow2.setVisibility(View.GONE);
        binding.llRow4.setVisibility(View.GONE);
        // Created before the connection or config send starts, because a state-2 update passes
        // this animation to startAnimation on the indicator.
        initRotateAnimation();
        if (viewModel.voiceMode) {
            viewModel.sendWifiConfig();
        } else {
            viewModel.connectDevice();
        }
    }

    @Override
    public void initData() {
        // The observers are bound to this activity's lifecycle, so a value posted while the page
        // is paused, for example during the Wi-Fi settings trip, is delivered as the latest value
        // when the page is active again.
        viewModel.step1State.observe(this, this::updateStep1State);
        viewModel.step2State.observe(this, this::updateStep2State);
        viewModel.step3State.observe(this, this::updateStep3State);
        // udidReadySignal prompts the user to switch networks; networkSwitchSignal brings back the
        // resend and complete buttons.
        viewModel.udidReadySignal.observe(this, this::onSwitchNetworkRequest);
        binding.btnPrimary.setOnClickListener(this::onActionClick);
        viewModel.networkSwitchSignal.observe(this, this::showResendButton);
        binding.btnSecondary.setOnClickListener(this::onCompleteClick);
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the title-bar navigation: it never finishes the page
        // directly and always goes through one of the three dialogs.
        handleBack();
    }

    /**
     * 从系统 Wi-Fi 设置页返回时检测当前连接的 Wi-Fi，
     * 已切换到目标 Wi-Fi 则进入下一步，否则提示用户再次尝试。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reacts only when returning from a Wi-Fi settings trip started by this page; every other
        // resume, including the first one, does nothing.
        if (!waitingForWifiSettings) {
            return;
        }
        String current = CommonUtils.getWifiSsid(this);
        // wifiSsid is the receiver, so a null current SSID simply counts as a mismatch.
        if (wifiSsid.equals(current)) {
            // On a match the flag is cleared before loading, so later resumes do not load again.
            // On a mismatch it stays set, so the next return from settings checks again.
            waitingForWifiSettings = false;
            viewModel.loadWifiDevice();
        } else {
            viewModel.step2State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_switching_network_error)));
            showToast(String.format(getString(R.string.ac_partner_switching_network_tip), wifiSsid));
            binding.btnPrimary.setVisibility(View.VISIBLE);
            binding.btnPrimary.setText(R.string.title_wifi_connect);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ac_partner_bind;
    }
}

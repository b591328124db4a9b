/*
 * Controller screen for one lock device, started through open with the device in the
 * KEY_DEVICE_ITEM_BEAN extra. initView sets the lockOn and unlockOn binding flags, wires the
 * unlock slider to a confirmation dialog and asks for the lock password straight away. initData
 * then mirrors the view model's eventResult onto the first button. Lock actions, temporary
 * passwords and popup-menu navigation all go through the view model. Each reply is observed with
 * this activity as owner.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.Logger;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.LockControllerBinding;
import com.ixdavo.smarthome.repository.bean.DurationBean;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockControllerViewModel;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;
import com.ixdavo.smarthome.widget.dialog.SharePasswordDialog;

import java.util.ArrayList;
import java.util.List;

public class LockControllerActivity extends BaseControllerActivity<LockControllerBinding, LockControllerViewModel> {
    /**
     * Packs the device into the KEY_DEVICE_ITEM_BEAN extra, the same key every lock screen here
     * uses, and starts the activity from the given context.
     */
    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, LockControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    /**
     * Sends the typed password to the view model. The dialog is dismissed only on a true result,
     * so a wrong password leaves the non-cancelable prompt open for another try.
     */
    private void verifyPassword(PromptDialog pd, String password) {
        viewModel.verifyPassword(password).observe(this, result -> {
            if (result) pd.dismiss();
        });
    }

    /**
     * 显示时间选择器
     */
    private void showDurationPicker() {
        // Durations are in milliseconds, five minutes apart: 300000 ms is 5 minutes, up to 1800000
        // ms for 30 minutes. Each is paired with its label string.
        List<DurationBean> durationBeans = new ArrayList<>();
        durationBeans.add(new DurationBean(getString(com.ixdavo.lib.bean.R.string.min_5), 300000L));
        durationBeans.add(new DurationBean(getString(com.ixdavo.lib.bean.R.string.min_10), 600000L));
        durationBeans.add(new DurationBean(getString(com.ixdavo.lib.bean.R.string.min_15), 900000L));
        durationBeans.add(new DurationBean(getString(com.ixdavo.lib.bean.R.string.min_20), 1200000L));
        durationBeans.add(new DurationBean(getString(com.ixdavo.lib.bean.R.string.min_25), 1500000L));
        durationBeans.add(new DurationBean(getString(com.ixdavo.lib.bean.R.string.min_30), 1800000L));
        // The selected index is size()/2 = 6/2 = 3, so the picker opens on the fourth entry,
        // 1200000 ms (the min_20 label).
        new PickerDialog<DurationBean>(this, getString(com.ixdavo.lib.bean.R.string.lock_picker_duration_title))
                .setOptions(durationBeans)
                .setSelectedIndex(durationBeans.size() / 2)
                .setOptionSelectListener((options1, options2, options3) -> {
                    // Only the first option column is used. Its index picks the duration, whose
                    // millisecond value goes to unlockTimed.
                    DurationBean durationBean = durationBeans.get(options1);
                    viewModel.unlockTimed(durationBean.getTime()).observe(LockControllerActivity.this, result -> {
                        // The loading dialog is dismissed whatever the result. Success opens the
                        // share dialog for that duration; failure shows the
                        // lock_create_temp_password_error toast.
                        dismissLoadingDialog();
                        if (result) {
                            showTempPasswordDialog(durationBean);
                        } else {
                            showToast(getString(com.ixdavo.lib.bean.R.string.lock_create_temp_password_error));
                        }
                    });
                }).show();
    }

    /**
     * 显示创建临时密码对话框
     */
    private void showTempPasswordDialog(DurationBean durationBean) {
        // Posted through a view, so it runs on the UI thread 300 ms later, after the picker
        // callback has returned. It shows the chosen duration together with the view model's
        // verify code.
        binding.secondIcon.postDelayed(() -> new SharePasswordDialog(this, durationBean, viewModel.getVerifyCode()).show(), 300L);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        // Adds one user-manager entry and returns false.
        popupBeans.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.lock_user_manager), com.ixdavo.lib.bean.R.mipmap.icon_user_manager));
        return false;
    }

    @Override
    public void onPopupItemSelected(int pos, PopupBean popupBean) {
        // pos is ignored, so every popup entry opens a user screen. LockYaleUserActivity opens
        // when the unlockOn flag is set, which happens when the device type is "4500"; otherwise
        // LockUserActivity opens.
        if (binding.getUnlockOn()) LockYaleUserActivity.open(this, viewModel.getDeviceItem());
        else LockUserActivity.open(this, viewModel.getDeviceItem());
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_controller;
    }

    @Override
    public void initView() {
        super.initView();

        boolean isMasterHouse = viewModel.isCurrentHouseMasterSlave();
        // This is an exact string match on the device type. Its result only sets the unlockOn
        // flag, which later chooses the user screen.
        boolean isHan4500 = viewModel.getDeviceItem().getDeviceType().equals("4500");

        binding.setLockOn(isMasterHouse);
        binding.setUnlockOn(isHan4500);
        binding.unlockView.setOnUnlockListener(this::showUnlockConfirm);
        // The password prompt opens as soon as the view is built. The controls sit behind it until
        // a password is verified or the activity closes.
        showPasswordDialog();
    }

    @Override
    public void initData() {
        super.initData();
        //查询锁定状态
        viewModel.eventResult.observe(this, lockState -> {
            // A true state selects the first button. False also resets the unlock slider so it can
            // be swiped again.
            binding.firstSelect.setSelected(lockState);
            if (!lockState) binding.unlockView.reset();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The record icon and its label both open the same record screen. The temporary-password
        // icon opens the duration picker.
        switch (v.getId()) {
            case R.id.iv_record:
            case R.id.tv_record:
                LockRecordActivity.open(this, viewModel.getDeviceItem());
                break;
            case R.id.iv_temporary_pwd:
                showDurationPicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the slider's background after super.onDestroy has run.
        binding.unlockView.releaseBackground();
    }


    /**
     * 显示输入密码对话框
     */
    public void showPasswordDialog() {
        // The prompt is marked non-cancelable. Its positive listener finishes the whole activity,
        // and its negative listener checks the typed password.
        PromptDialog promptDialog = new PromptDialog(this, 2);
        promptDialog
                .cancelable(false)
                .setPasswordMode(true)   //账号输入为密码模式
                .setMessage(getString(com.ixdavo.lib.bean.R.string.lock_input_password_tip))
                .setInputHint(getString(com.ixdavo.lib.bean.R.string.lock_input_password_hint))
                .setPositiveListener(this::finish)
                .setNegativeListener(() -> {
                    String passwordStr = promptDialog.getInputText();
                    verifyPassword(promptDialog, passwordStr);
                }).show();
    }

    /**
     * 显示确认解锁或锁定对话框
     */
    public void showUnlockConfirm() {
        // The dialog times out after 30 seconds. A timeout and the positive listener both put the
        // slider back; only the negative listener sends the unlock.
        new PromptDialog(this)
                .setMessage(getString(com.ixdavo.lib.bean.R.string.lock_unlock_tip))
                .cancelable(false)
                .setTimeoutSeconds(30)
                .setTimeoutListener(() -> {
                    Logger.error(className + " tom", "onFinish: reset");
                    binding.unlockView.reset();
                })
                .setPositiveListener(() -> binding.unlockView.reset())
                .setNegativeListener(() -> {
                    // The slider is marked unlocked before the request is sent. A true result
                    // selects the first button; a false one deselects it and resets the slider.
                    binding.unlockView.setUnlock(true);
                    viewModel.switchLock(true).observe(this, result -> {
                        if (result) binding.firstSelect.setSelected(true);
                        else {
                            binding.firstSelect.setSelected(false);
                            binding.unlockView.reset();
                        }
                    });
                }).show();
    }
}

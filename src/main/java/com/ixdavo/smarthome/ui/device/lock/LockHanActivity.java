/*
 * Controller screen for a lock whose temporary password is requested from the view model as a
 * ready string. initView sets the locked flag, starts watching the PIN status, wires the slider to
 * a confirmation dialog and opens the password prompt. initData mirrors unlockResult onto the lock
 * button. The popup menu leads to LockDeviceActivity. Every view-model reply is observed with this
 * activity as owner.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.LockHanBinding;
import com.ixdavo.smarthome.repository.bean.DurationBean;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockHanViewModel;
import com.ixdavo.smarthome.widget.dialog.SharePasswordDialog;

import java.util.List;

public class LockHanActivity extends BaseControllerActivity<LockHanBinding, LockHanViewModel> {
    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, LockHanActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    /**
     * Dismisses the prompt only when the view model reports the password correct. Otherwise the
     * prompt stays open.
     */
    private void verifyPassword(PromptDialog pd, String password) {
        viewModel.verifyPassword(password).observe(this, result -> {
            if (result) pd.dismiss();
        });
    }

    private void observeTempPasswordState() {
        // Status 1 sets enabled to true. Any other value, 0 included, sets it to false.
        viewModel.getPinStatus().observe(this, status -> {
            viewModel.enabled.set(status == 1);
        });
    }

    /**
     * 显示创建临时密码对话框
     */
    private void showTempPasswordDialog(String password) {
        // Delayed 300 ms and posted through a view, so it runs on the UI thread after the current
        // callback returns.
        binding.lockIcon.postDelayed(() -> {
            // The duration passed is "0" with 0 ms, and the dialog's message line is hidden.
            SharePasswordDialog sharePasswordDialog = new SharePasswordDialog(LockHanActivity.this, new DurationBean("0", 0L), password);
            sharePasswordDialog.setMessageVisible(false);
            sharePasswordDialog.show();
        }, 300L);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        // Adds one device_manager entry, drawn with the user-manager icon, and returns false.
        popupBeans.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_manager), com.ixdavo.lib.bean.R.mipmap.icon_user_manager));
        return false;
    }

    @Override
    public void onPopupItemSelected(int pos, PopupBean popupBean) {
        // pos is ignored, so any popup entry opens LockDeviceActivity for this device.
        LockDeviceActivity.open(this, viewModel.getDeviceItem());
    }

    @Override
    public void refreshDeviceViews() {
        binding.infoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_han;
    }

    @Override
    public void initView() {
        super.initView();
        boolean isMasterHouse = viewModel.isCurrentHouseMasterSlave();
        // The house master/slave check alone decides the binding's locked flag.
        binding.setLocked(isMasterHouse);
        binding.unlockView.setOnUnlockListener(this::showUnlockConfirm);
        observeTempPasswordState();
        showPasswordDialog();
    }

    @Override
    public void initData() {
        super.initData();
        //查询锁定状态
        viewModel.unlockResult.observe(this, lockState -> {
            // True selects the lock button. False also resets the slider.
            binding.lockButton.setSelected(lockState);
            if (!lockState) binding.unlockView.reset();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_temporary_pwd) {
            // A null password shows the error toast. Any non-null value opens the share dialog
            // with that password.
            viewModel.requestPassword().observe(this, password -> {
                if (password != null) showTempPasswordDialog(password);
                else showToast(getString(com.ixdavo.lib.bean.R.string.lock_create_temp_password_error));
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the slider's background once the base teardown has run.
        binding.unlockView.releaseBackground();
    }


    /**
     * 显示输入密码对话框
     */
    public void showPasswordDialog() {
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
        // Non-cancelable, with a 30-second timeout. The timeout and the positive listener both
        // reset the slider without sending anything.
        new PromptDialog(this)
                .setMessage(getString(com.ixdavo.lib.bean.R.string.lock_unlock_tip))
                .cancelable(false)
                .setTimeoutSeconds(30)
                .setTimeoutListener(() -> binding.unlockView.reset())
                .setPositiveListener(() -> binding.unlockView.reset())
                .setNegativeListener(() -> viewModel.switchLock(true).observe(this, result -> {
                    binding.lockButton.setSelected(result);
                    binding.unlockView.reset();
                })).show();
    }
}

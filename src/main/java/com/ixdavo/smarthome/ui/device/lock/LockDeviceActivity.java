/*
 * Device management screen for a lock, reached from LockHanActivity's popup menu. Changing the
 * password first asks for the current one through a prompt, and only a verified password leads on
 * to LockModifyPwdActivity. The clear row asks the view model to sync the device.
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
import com.ixdavo.smarthome.binding.ActivityLockDeviceBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockDeviceViewModel;

import java.util.List;

public class LockDeviceActivity extends BaseControllerActivity<ActivityLockDeviceBinding, LockDeviceViewModel> {
    /**
     * On a true result the prompt is dismissed and the password-change screen opens for the same
     * device. On false nothing happens and the prompt stays open.
     */
    private void verifyOldPassword(PromptDialog pd, String password) {
        viewModel.verifyPassword(password).observe(this, result -> {
            if (result) {
                pd.dismiss();
                LockModifyPwdActivity.open(this, viewModel.getDeviceItem());
            }
        });
    }

    public static void open(Context context, DeviceItemBean deviceItemBea) {
        Intent intent = new Intent(context, LockDeviceActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBea);
        context.startActivity(intent);
    }

    public void showModifyPasswordDialog() {
        // Here the positive listener only dismisses the dialog and leaves this screen open. In the
        // controller prompts it finishes the activity instead.
        PromptDialog promptDialog = new PromptDialog(this, 2);
        promptDialog
                .cancelable(false)
                .setPasswordMode(true)   //账号输入为密码模式
                .setMessage(getString(com.ixdavo.lib.bean.R.string.lock_imodify_password_tip))
                .setInputHint(getString(com.ixdavo.lib.bean.R.string.lock_input_password_hint))
                .setPositiveListener(promptDialog::dismiss)
                .setNegativeListener(() -> {
                    String passwordStr = promptDialog.getInputText();
                    verifyOldPassword(promptDialog, passwordStr);
                }).show();
    }

    @Override
    public void initView() {
        super.initView();
        // The title is set in code to the device_manager string and refreshed so the bar shows it.
        titleBar.setTitle(getString(com.ixdavo.lib.bean.R.string.device_manager));
        titleBar.refresh();
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        // Adds no popup entries.
        return false;
    }

    @Override
    public void onPopupItemSelected(int pos, PopupBean popupBean) {

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_device;
    }

    @Override
    public void onClick(View v) {
        // lin_modify_pwd opens the old-password prompt and lin_clear_pwd calls syncDevice. Any
        // other id does nothing here.
        switch (v.getId()) {
            case R.id.lin_modify_pwd:
                showModifyPasswordDialog();
                break;
            case R.id.lin_clear_pwd:
                viewModel.syncDevice();
                break;
        }
    }
}

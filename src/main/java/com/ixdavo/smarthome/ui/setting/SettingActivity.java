/*
 * Settings screen whose onClick sends each item either to a sync call on the view model, to
 * another screen, or to a password dialog. Each password dialog carries an operation type, and
 * handlePasswordConfirm routes it. Type 3 skips the password check and opens SyncGatewayActivity
 * once storage permission is granted. Types 1 and 2 first have the view model check the password.
 * Sync progress and results come back through progressData and messageData, which drive one reused
 * progress dialog and one reused result prompt. A SwitchStateEvent on the live bus closes the
 * loading dialog and toasts success or failure.
 */
package com.ixdavo.smarthome.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.SettingBinding;
import com.ixdavo.smarthome.compoment.bus.event.ModeStateEvent;
import com.ixdavo.smarthome.compoment.bus.event.SwitchStateEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.h5.WebActivity;
import com.ixdavo.smarthome.ui.setting.viewmodel.SettingViewModel;
import com.ixdavo.smarthome.widget.dialog.CancelableProgressDialog;

import java.util.HashMap;

public class SettingActivity extends SmartBaseActivity<SettingBinding, SettingViewModel> {

    /**
     * Created on first use and then reused for every sync result. Each call replaces the previous
     * text.
     */
    private PromptDialog promptDialog = null;
    private CancelableProgressDialog progressDialog;

    /**
     * 处理密码确认逻辑
     *
     * @param type        操作类型：1 清除网关设备，2 复位，3 全量数据同步
     * @param dialog      密码输入对话框
     * @param passwordStr 用户输入的密码字符串
     */
    private void handlePasswordConfirm(int type, PromptDialog dialog, String passwordStr) {
        // 申请存储权限后打开网关同步页面
        if (type == 3) {
            // An empty input for type 3 falls back to the same literal that syncAllData passes for
            // non-admin users.
            String finalPasswordStr = TextUtils.isEmpty(passwordStr) ? "123456" : passwordStr;
            new PermissionBuilder(this).requestStorage("需要申请存储权限，用于文件读写服务", new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        SyncGatewayActivity.open(SettingActivity.this, finalPasswordStr);
                    }
                }
            });
        } else {
            // Types 1 and 2 wait for the asynchronous password check. If the check fails nothing
            // happens, and any type other than 1 or 2 also does nothing here.
            viewModel.checkPassword(passwordStr).observe(this, confirm -> {
                if (confirm) {
                    dialog.dismiss();
                    switch (type) {
                        case 1:
                            viewModel.clearGatewayDevices();
                            break;
                        case 2:
                            viewModel.resetDevices();
                            break;
                    }
                }
            });
        }
    }


    /**
     * 隐藏进度对话框
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Resetting to null makes the next showProgressDialog build a fresh dialog that starts
            // at 0. Otherwise the max below would keep the previous sync's highest value.
            progressDialog = null;
        }
    }

    /**
     * 显示进度对话框
     */
    private void showProgressDialog(int progress, String message) {
        int currentProgress;
        if (progressDialog == null) {
            progressDialog = new CancelableProgressDialog(this).setIndeterminate(false).withMessage("");
            progressDialog.setProgress(0);
        }

        // Progress never moves backward while the dialog exists. Example: at 60, a report of 40
        // keeps 60, and a report of 80 moves it to 80.
        currentProgress = Math.max(progress, progressDialog.getProgress());

        progressDialog.setCancelable(true);
        progressDialog.setMessage(message);
        progressDialog.setProgress(currentProgress);

        // Later updates only change the message and progress of the dialog that is already
        // showing, so it is never shown twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 显示工程设置对话框
     */
    private void showProjectSettingDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage(getString(R.string.setting_project_setting_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        WebActivity.open(SettingActivity.this);
                    }
                }).show();
    }

    /**
     * 显示同步结果提示
     *
     * @param tips 提示信息
     */
    private void showSyncDialog(String tips) {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this, 1);
        }
        promptDialog.setMessage(tips).setContentGravity(Gravity.CENTER).show();
    }

    /**
     * 执行全量数据同步
     */
    private void syncAllData(boolean isAdmin) {
        // Admins are asked for a password first and continue through handlePasswordConfirm with
        // type 3. Other users go straight to the permission request with the fixed default string.
        if (isAdmin) {
            showPasswordDialog(3, getString(R.string.dialog_to_set_web_password));
        } else {
            new PermissionBuilder(this).requestStorage("需要申请存储权限，用于文件读写服务", new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        SyncGatewayActivity.open(SettingActivity.this, "123456");
                    }
                }
            });
        }
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public void showPasswordDialog(int type, String message) {
        //type：1 清除网关设备，2 复位
        PromptDialog dialog = new PromptDialog(this, 2);
        // The dialog cannot be dismissed by back or outside touch, so it closes only through one
        // of its two buttons.
        dialog.cancelable(false).setPasswordMode(true)
                .setMessage(message)
                .setInputHint(getString(R.string.lock_input_password_hint))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive button only closes the dialog; the negative button acts as
                        // the confirm action.
                        dialog.dismiss();
                    }
                }).setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        // The input is trimmed before use, so an input of only spaces becomes
                        // empty. For type 3 that empty value triggers the default string.
                        String passwordStr = dialog.getInputText().trim();
                        handlePasswordConfirm(type, dialog, passwordStr);
                    }
                });
        dialog.show();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_setting;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // The about item shows only for a master-slave house, and the update item is hidden for
        // admins.
        if (viewModel.isCurrentHouseMasterSlave()) {
            binding.setShowAbout(true);
        } else {
            binding.setShowAbout(false);
        }
        if (viewModel.isAdminRole()) {
            binding.setShowUpdate(false);
        } else {
            binding.setShowUpdate(true);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A message marks the end of a sync: the result is shown, and the progress dialog is
        // closed and reset.
        viewModel.messageData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showSyncDialog(message);
                dismissProgressDialog();
            }
        });

        viewModel.progressData.observe(this, new Observer<HashMap<String, Object>>() {
            @Override
            public void onChanged(HashMap<String, Object> map) {
                // The map is read by the keys "progress" and "msg". Updates without a progress
                // value are ignored, while the message may be null.
                Integer progress = (Integer) map.get("progress");
                String message = (String) map.get("msg");
                if (progress != null) {
                    showProgressDialog(progress, message);
                }
            }
        });

        liveBus.with(SwitchStateEvent.TAG, SwitchStateEvent.class).observe(this, new Observer<SwitchStateEvent>() {
            @Override
            public void onChanged(SwitchStateEvent switchStateEvent) {
                // Closing the loading dialog and the toast are delayed by 1000 ms. getFirstFlag
                // true gives the success toast and false gives the failure toast.
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (switchStateEvent.getFirstFlag()) {
                            showToast(getString(R.string.dialog_sync_update_success));
                        } else {
                            showToast(getString(R.string.dialog_sync_update_fail));
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case com.ixdavo.ifationhome.R.id.item_project_setting: // 工程设置
                showProjectSettingDialog();
                break;
            case com.ixdavo.ifationhome.R.id.item_sync_device: // 设备同步
                SyncDeviceActivity.open(this);
                break;
            case com.ixdavo.ifationhome.R.id.item_sync_gateway: // 同步网关
                viewModel.startGatewaySync();
                break;
            case com.ixdavo.ifationhome.R.id.item_sync_standard_extension: // 标准扩展板
                viewModel.start485Sync();
                break;
            case com.ixdavo.ifationhome.R.id.item_sync_gateway_extension: // 网关扩展板
                viewModel.startPassSync();
                break;
            case com.ixdavo.ifationhome.R.id.item_restore_factory_setting: // 复位功能
                showPasswordDialog(2, getString(R.string.dialog_input_password_to_restore));
                break;
            case com.ixdavo.ifationhome.R.id.item_sync_voice: // 语音同步
                viewModel.startVcSync();
                break;
            case com.ixdavo.ifationhome.R.id.item_sync_280: // 280同步
                viewModel.start280Sync();
                break;
            case com.ixdavo.ifationhome.R.id.item_clear_gateway_dev: // 清除网关设备
                showPasswordDialog(1, getString(R.string.dialog_input_password_to_clear_dev));
                break;
            case com.ixdavo.ifationhome.R.id.item_environment: // 环境
                SetAirBoxActivity.open(this);
                break;
            case com.ixdavo.ifationhome.R.id.item_sync_all_data: // 全量数据同步
                // onClick always passes false, so this item goes to the permission request without
                // a password dialog.
                syncAllData(false);
                break;
            case com.ixdavo.ifationhome.R.id.item_upload_local_data:// 上报本地数据
                // The loading dialog opened here is closed when a SwitchStateEvent arrives through
                // the observer in initData.
                showLoadingWithCancel(false, getString(R.string.setting_uploading_local_data));
                liveBus.post(ModeStateEvent.TAG, new ModeStateEvent(true, false));
                break;
            case com.ixdavo.ifationhome.R.id.item_bus_manager: // 总线管理器
                BusManagerActivity.open(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any sync the view model is running once the screen is destroyed.
        viewModel.cancelSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the device name on every resume, including when the user returns from a
        // sub-screen.
        viewModel.updateDeviceName();
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Keeps the display on for as long as this screen's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}

/*
 * Settings screen for the camera device passed in the Intent. It shows name, version, a defence
 * switch and an encryption switch, and offers rename, upgrade, delete and storage actions through
 * the view model. initHelpers passes the extras to the view model, initView fills the views and
 * attaches the switch listeners, and onResume reloads device info each time the screen is shown,
 * refilling the same views. The action in each dialog runs from PromptDialog's negative listener.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.util.Logger;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.YsSettingBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsSettingViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

public class YsSettingActivity extends SmartBaseActivity<YsSettingBinding, YsSettingViewModel> {
    private EZDeviceInfo deviceInfo;
    private EZCameraInfo cameraInfo;
    /**
     * Read from the extra (0 if absent) and passed to the view model as the storage index.
     */
    private int cameraPosition;

    /**
     * Deletion runs only from the dialog's negative button, and onClick opens this dialog only
     * when isCurrentHouseMasterSlave is true.
     */
    private void showDeleteConfirm() {
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setMessage(getString(com.ixdavo.lib.bean.R.string.ys_camera_delete_device_tip))
                .setContentGravity(Gravity.CENTER)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.deleteDevice();
                    }
                })
                .show();
    }

    private void showRenameDialog() {
        PromptDialog dialog = new PromptDialog(this, 2);
        dialog.setDescription(getString(com.ixdavo.lib.bean.R.string.ys_camera_setting_change_device_name_title))
                .canceledOnOutsideTouch(true)
                .setInputHint(getString(com.ixdavo.lib.bean.R.string.ys_camera_setting_change_device_name_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        String inputValue = dialog.getInputText();
                        // Empty input keeps the dialog open and shows a toast. Otherwise the name
                        // label is set before renameDevice, so the screen shows the new name
                        // without waiting for a reload.
                        if (TextUtils.isEmpty(inputValue)) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.ys_camera_setting_change_device_name_tip));
                            return;
                        }
                        binding.thirdText.setText(inputValue);
                        viewModel.renameDevice(inputValue);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private void showUpgradeDialog() {
        // Opened only when upgradeNeeded is true; its labelled negative button starts
        // upgradeDevice.
        PromptDialog upgradeDialog = new PromptDialog(this);
        upgradeDialog.setDescription(getString(com.ixdavo.lib.bean.R.string.ys_camera_setting_upgrade_tip))
                .canceledOnOutsideTouch(true)
                .setNegativeButton(getString(com.ixdavo.lib.bean.R.string.ys_camera_setting_go_upgrade), new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.upgradeDevice();
                    }
                }).show();
    }

    private void refreshDeviceInfo() {
        binding.thirdText.setText(deviceInfo.getDeviceName());
        binding.sixthText.setText(deviceInfo.getDeviceVersion());
        // Defence shows as on for any non-zero value, encryption only for exactly 1. For example,
        // defence 8 shows on, and encrypt 2 shows off.
        binding.firstSwitch.setChecked(deviceInfo.getDefence() != 0);
        binding.secondSwitch.setChecked(deviceInfo.getIsEncrypt() == 1);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ys_setting;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    public static void open(Context context, EZDeviceInfo deviceInfo, EZCameraInfo cameraInfo, int cameraPosition) {
        Intent intent = new Intent(context, YsSettingActivity.class);
        intent.putExtra("KEY_EZ_DEVICE_INFO", deviceInfo);
        intent.putExtra("KEY_EZ_CAMERA_INFO", cameraInfo);
        intent.putExtra("KEY_EZ_CAMERA_POSITION", cameraPosition);
        context.startActivity(intent);
    }

    public void observeDeviceInfo() {
        // Each emission replaces the stored deviceInfo and refills the views from it.
        viewModel.loadDeviceInfo().observe(this, (deviceInfo) -> {
            Logger.logInfo("获取设备信息成功");
            this.deviceInfo = deviceInfo;
            refreshDeviceInfo();
        });
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceInfo = getIntent().getParcelableExtra("KEY_EZ_DEVICE_INFO");
        cameraInfo = getIntent().getParcelableExtra("KEY_EZ_CAMERA_INFO");
        cameraPosition = getIntent().getIntExtra("KEY_EZ_CAMERA_POSITION", 0);
        viewModel.setDeviceInfo(deviceInfo);
        viewModel.setCameraInfo(cameraInfo);
        // The view model gets the extras before initView, which calls checkDeviceVersion and
        // loadBatteryStatus.
        viewModel.setStorageIndex(cameraPosition);
    }

    @Override
    public void initView() {
        super.initView();
        // refreshDeviceInfo runs before the listeners are attached, so showing the starting state
        // does not call setDefence or setEncryptStatus.
        refreshDeviceInfo();
        binding.firstSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                viewModel.setDefence(checked);
            }
        });

        binding.secondSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                viewModel.setEncryptStatus(checked);
            }
        });

        viewModel.checkDeviceVersion();
        viewModel.loadBatteryStatus();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.layout_sd_set) {
            viewModel.loadStorageStatus();
        } else if (id == R.id.layout_device_name) {
            showRenameDialog();
        } else if (id == R.id.layout_check_update) {
            // Read at click time, so it reflects whatever checkDeviceVersion has set by then.
            if (viewModel.upgradeNeeded.get()) {
                showUpgradeDialog();
            } else {
                showToast(getString(com.ixdavo.lib.bean.R.string.ys_camera_setting_last_version_tip));
            }
        } else if (id == R.id.tv_delete) {
            if (viewModel.isCurrentHouseMasterSlave()) {
                showDeleteConfirm();
            } else {
                showToast(getString(com.ixdavo.lib.bean.R.string.ys_camera_can_not_delete));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, so fresh device info is fetched after initView has filled
        // the views from the Intent data.
        observeDeviceInfo();
    }
}

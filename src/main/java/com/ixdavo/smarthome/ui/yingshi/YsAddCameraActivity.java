/*
 * Drives adding a camera through EZOpenSDK for one serial number. The serial, verify code and
 * device type come in as intent extras and are handed to the view model along with the stored
 * access token. A device probe then starts while a loading dialog is shown. Every value on
 * errorLiveData closes that dialog: null shows the success labels, and each error code is mapped
 * to a label state, an empty view or an offline bound check that can lead to two confirm dialogs.
 * The add button uses the verify code or first asks for one, and the connect button opens Wi-Fi
 * setup once location is granted.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.util.Logger;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AbstractYsAddCameraBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddCameraViewModel;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import java.util.HashMap;
import java.util.Map;

public class YsAddCameraActivity extends SmartBaseActivity<AbstractYsAddCameraBinding, YsAddCameraViewModel> {

    /**
     * These extra keys must match the ones read in initHelpers. YsAddCameraActivity also forwards
     * all of them unchanged to YsWifiConfigActivity.
     */
    public static void open(Context context, String serialNo, String veryCode, String deviceType) {
        Intent intent = new Intent(context, YsAddCameraActivity.class);
        intent.putExtra("KEY_SERIAL_NO", serialNo);
        intent.putExtra("KEY_VERY_CODE", veryCode);
        intent.putExtra("KEY_DEVICE_TYPE", deviceType);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Intent intent = getIntent();
        String serialNo = intent.getStringExtra("KEY_SERIAL_NO");
        String veryCode = intent.getStringExtra("KEY_VERY_CODE");
        String deviceType = intent.getStringExtra("KEY_DEVICE_TYPE");
        viewModel.setSerialNo(serialNo);
        viewModel.setVerifyCode(veryCode);
        // The device type extra is what the view model receives as its probe code.
        viewModel.setProbeCode(deviceType);
        Logger.info(className, "initData: serialNo=" + serialNo);
        Logger.info(className, "initData: veryCode=" + veryCode);
        // Without a stored config, neither the bind ticket nor the SDK token is set here.
        if (appManager.getYsConfig() != null) {
            String newAccessToken = appManager.getYsConfig().getNewAccessToken();
            viewModel.setBindTicket(newAccessToken);
            EZOpenSDK.getInstance().setAccessToken(newAccessToken);
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ys_add_camera;
    }

    @Override
    public void initView() {
        super.initView();
        // All status labels start hidden; only the errorLiveData observer reveals them.
        binding.tvLabel3.setVisibility(View.GONE);
        binding.tvLabel1.setVisibility(View.GONE);
        binding.tvLabel2.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.emptyView.setEmptyType(-1);
        // The serial number is shown in tvLabel4 for the whole lifetime of the screen.
        binding.tvLabel4.setText(viewModel.getSerialNo());
        viewModel.probeDeviceInfo();
        // A click listener makes the root clickable, so taps on empty areas are consumed instead
        // of passing through.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The loading dialog stays up until errorLiveData emits its first value.
        showLoadingDialog();
        viewModel.errorLiveData.observe(this, new Observer<BaseException>() {
            @Override
            public void onChanged(BaseException e) {
                dismissLoadingDialog();
                String errorTip;
                // A null exception is the success signal; only non-null values carry an error
                // code.
                if (e == null) {
                    showSuccessState();
                } else {
                    Logger.info(className, "onChanged: e.getErrorCode()=" + e.getErrorCode());
                    // showErrorState shows tvLabel3 and tvLabel2, while showFailState shows only
                    // tvLabel3. Code 60058 starts the bound check, and 400002, 150000 and 120006
                    // reveal only the empty view. Codes 120024, 120022, 120020 and 120029 also set
                    // viewModel.enabled, and unlisted codes fall to the search-failed text.
                    switch (e.getErrorCode()) {
                        case 102003:
                        case 120002:
                        case 120023:
                            errorTip = getString(R.string.ys_camera_network_error);
                            showErrorState(errorTip);
                            break;
                        case 120004:
                            errorTip = getString(R.string.ys_camera_device_check_hard_fail);
                            showFailState(errorTip);
                            break;
                        case 60058:
                            observeOutlineState();
                            break;
                        case 400002:
                        case 150000:
                        case 120006:
                            binding.emptyView.setVisibility(View.VISIBLE);
                            break;

                        case 102020:
                        case 102030:
                            errorTip = getString(R.string.ys_camera_device_un_support);
                            showFailState(errorTip);
                            break;
                        case 120024:
                        case 120022:
                            errorTip = getString(R.string.ys_camera_device_other_added);
                            showFailState(errorTip);
                            viewModel.enabled = true;
                            break;
                        case 120020:
                            errorTip = getString(R.string.ys_camera_device_added);
                            showFailState(errorTip);
                            viewModel.enabled = true;
                            break;
                        case 120029:
                            errorTip = getString(R.string.ys_camera_network_error_add);
                            showErrorState(errorTip);
                            viewModel.enabled = true;
                            break;
                        default:
                            errorTip = getString(R.string.ys_camera_search_fail);
                            showFailState(errorTip);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == com.ixdavo.ifationhome.R.id.tv_connect) {
            requestLocationAndConnect();
        } else if (id == com.ixdavo.ifationhome.R.id.tv_add) {
            addCamera();
        }
    }

    private void addCamera() {
        // With no verify code, the input dialog stores one and calls this method again, which then
        // takes the addDevice branch.
        if (!TextUtils.isEmpty(viewModel.getVerifyCode()))
            viewModel.addDevice();
        else {
            showInputCodeDialog();
        }
    }

    private void requestLocationAndConnect() {
        // Fine and coarse location are requested together with one tip. A grant opens Wi-Fi setup
        // with the probe info and this screen's original extras; a denial does nothing.
        String[] requestPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        String[] tips = new String[]{"申请位置权限，用于网络连接"};
        new PermissionBuilder(this).requestWithTips(requestPermissions, tips, new PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    YsWifiConfigActivity.open(YsAddCameraActivity.this, viewModel.getProbeDeviceInfo(), getIntent().getExtras());

                }
            }
        });
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    private void observeOutlineState() {
        // Each call registers a new observer on the returned LiveData. Only an unbound result
        // shows the type 1 confirm dialog.
        viewModel.checkBound().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBound) {
                if (!isBound) {
                    showConfirmDialog(1, getString(R.string.ys_confirm_right_outline), getString(R.string.ys_confirm_right_outline_tip));
                }
            }
        });
    }


    private void showSuccessState() {
        binding.tvLabel3.setVisibility(View.GONE);
        // tvLabel1 is the only label visible in the success state.
        binding.tvLabel1.setVisibility(View.VISIBLE);
        binding.tvLabel2.setVisibility(View.GONE);
    }

    private void showErrorState(String errorMsg) {
        binding.tvLabel3.setVisibility(View.VISIBLE);
        binding.tvLabel1.setVisibility(View.GONE);
        binding.tvLabel2.setVisibility(View.VISIBLE);
        // Only the error text is set; the tvLabel2 text is left unchanged.
        binding.tvLabel3.setText(errorMsg);
    }

    private void showFailState(String errorMsg) {
        binding.tvLabel3.setVisibility(View.VISIBLE);
        binding.tvLabel1.setVisibility(View.GONE);
        binding.tvLabel2.setVisibility(View.GONE);
        binding.tvLabel3.setText(errorMsg);
    }

    /**
     * Confirmation runs from the negative button. Type 1 starts the confirm with retry, and if the
     * device is still unbound it shows the type 2 dialog. Type 2 runs a single confirm and ignores
     * its result.
     */
    private void showConfirmDialog(final int type, String title, String message) {
        new PromptDialog(this).setDescription(title).setMessage(message)
                .canceledOnOutsideTouch(false).setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        if (type == 1) {
                            viewModel.startConfirmRightWithRetry().observe(YsAddCameraActivity.this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean bound) {
                                    if (!bound) {
                                        showConfirmDialog(2, getString(R.string.ys_confirm_right_online)
                                                , getString(R.string.ys_confirm_right_online_tip));
                                    }
                                }
                            });
                        } else if (type == 2) {
                            viewModel.startConfirmRight().observe(YsAddCameraActivity.this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean bound) {
                                }
                            });
                        }
                    }
                }).show();
    }

    private void showInputCodeDialog() {
        PromptDialog promptDialog = new PromptDialog(this, 2);
        promptDialog.setDescription(getString(R.string.ys_camera_controller_input_code_title))
                .setMessage(getString(R.string.ys_camera_controller_input_code_tip))
                .setInputHint(getString(R.string.ys_camera_controller_input_code_hit))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive button leaves the screen instead of submitting the code.
                        finish();
                    }
                }).setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        String inputCode = promptDialog.getInputText();
                        // An empty entry only shows a toast and leaves the dialog open.
                        if (TextUtils.isEmpty(inputCode)) {
                            showToast(getString(R.string.ys_camera_controller_input_code_hit));
                        } else {
                            // A missing stored map is replaced by a new one. The code is used as
                            // both key and value, so entering the same code twice leaves one
                            // entry.
                            Map<String, String> dataMap = appManager.getYsVerityCodeMap();
                            if (dataMap == null) {
                                dataMap = new HashMap<>();
                            }
                            dataMap.put(inputCode, inputCode);
                            // The code is set on the view model before addCamera, so its non-empty
                            // check passes and addDevice runs.
                            viewModel.setVerifyCode(inputCode);
                            appManager.setYsVerityCodeMap(dataMap);
                            promptDialog.dismiss();
                            addCamera();
                        }
                    }
                });
        promptDialog.show();
    }
}

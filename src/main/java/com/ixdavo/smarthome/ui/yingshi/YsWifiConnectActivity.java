/*
 * Adds a camera to the network once the Wi-Fi details are chosen, using sound-wave, SmartConfig or
 * camera-hotspot setup according to what the view model reports the device supports. initHelpers
 * loads the launching intent into the view model, and initView then clears the status rows, builds
 * the spinner and starts the first attempt. Progress comes back through three LiveData fields:
 * connectState drives the Wi-Fi row, addState drives the add row, and finished switches the button
 * between next and retry. A retry resumes at the first stage that is still incomplete.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.thread.ThreadPools;
import app.util.Logger;
import app.util.ToastUtils;

import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.YsWifiConnectBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsWifiConnectViewModel;
import com.ixdavo.smarthome.util.WifiAdmin;

public class YsWifiConnectActivity extends SmartBaseActivity<YsWifiConnectBinding, YsWifiConnectViewModel> {

    /**
     * Endless spin shown on a status icon while its step is connecting. It is built once in
     * initView, before the first attempt starts.
     */
    private RotateAnimation refreshAnimation;

    /**
     * Chooses the setup mode in order: sound wave, then SmartConfig, then the camera hotspot. For
     * sound wave, a first attempt (finished unset or false) waits for the user to confirm a tip
     * dialog, while a retry after a finished run starts at once.
     */
    private void startConnect() {
        Logger.info(className, "connect: 开始连接");
        if (viewModel.supportsSoundWave()) {
            Logger.info(className, "connect: 声波配网");
            if (viewModel.finished.getValue() == null || !viewModel.finished.getValue()) {
                showSoundWaveTip();
            } else {
                viewModel.startSoundWaveConfig();
            }
        } else if (viewModel.supportsWifi()) {
            Logger.info(className, "connect: SmartConfig配网 ");
            viewModel.startSmartConfig();
        } else {
            Logger.info(className, "connect: AP配网 ");
            connectAp();
        }
        // Runs after the check above and marks the run unfinished. This sets the button label back
        // to next, and taps on it then do nothing unless the device is already added.
        viewModel.finished.setValue(false);
    }

    /**
     * Shows the connecting state, then finds and joins the camera hotspot off the UI thread. The
     * hotspot name is softApPrefix plus the serial, and its password is softApPrefix plus the
     * verify code.
     */
    private void connectAp() {
        viewModel.connectState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_wifi_connecting)));
        ThreadPools.newSingleThreadExecutor("connect_wifi").execute(new Runnable() {
            @Override
            public void run() {
                ScanResult hotspot = viewModel.findHotspotSsid(0);
                // When no hotspot is found, only a toast is shown and the connecting state is left
                // unchanged.
                if (hotspot == null) {
                    ToastUtils.show(getString(R.string.ys_ap_tip));
                    return;
                }
                String hotspotSsid = viewModel.softApPrefix + viewModel.deviceSerial;
                String password = viewModel.softApPrefix + viewModel.verifyCode;
                viewModel.wifiAdmin.connectWifi(YsWifiConnectActivity.this, hotspotSsid, password, hotspot.capabilities, new WifiAdmin.ConnectCallback() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        Logger.info(className, "connectResult: connectResult=" + isSuccess);
                        if (isSuccess) {
                            Logger.info(className, "连接成功");
                            // After a successful join, the callback thread waits 3000 ms before AP
                            // configuration starts on the UI thread. An interrupt skips the
                            // configuration, and a failed join leads to nothing further.
                            try {
                                Thread.sleep(3000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewModel.startApConfig();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    private void initRefreshAnimation() {
        // One full turn every 1000 ms about the view's centre, linear and repeating forever.
        refreshAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setDuration(1000);
        refreshAnimation.setRepeatCount(RotateAnimation.INFINITE);
        refreshAnimation.setFillAfter(true);
    }

    /**
     * Resumes at the first unfinished stage. It reconnects if configuration has not begun, marks
     * configuration successful if the device is not yet added, or sets the policy; when every
     * stage is done it does nothing.
     */
    private void continueSetup() {
        if (!viewModel.isConfiguring()) {
            startConnect();
        } else if (!viewModel.isDeviceAdded()) {
            viewModel.setConfigSuccess();
        } else if (!viewModel.isPolicySet()) {
            viewModel.setPolicy();
        }
    }

    private void resetStatusViews() {
        // The Wi-Fi row stays visible once configuration has begun, so a retry of a later stage
        // keeps that result. The add row is always cleared.
        if (!viewModel.isConfiguring()) {
            binding.layout2.setVisibility(View.GONE);
        }
        binding.layout1.setVisibility(View.GONE);
    }

    private void showSoundWaveTip() {
        new PromptDialog(this, 1)
                .canceledOnOutsideTouch(false)
                .setMessage(getString(R.string.ys_camera_sound_wave_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.startSoundWaveConfig();
                    }
                })
                .show();
    }

    // state: 0 = error, 1 = success, 2 = connecting
    private void updateStateView(View root, ImageView icon, TextView text, int state, String message) {
        root.setVisibility(View.VISIBLE);
        text.setText(message);

        // Each case first clears any running animation so a settled row stops spinning. An unknown
        // state still shows the row and its text but keeps the old icon.
        switch (state) {
            case 0:
                icon.clearAnimation();
                icon.setImageResource(R.mipmap.icon_alarm);
                break;
            case 1:
                icon.clearAnimation();
                icon.setImageResource(R.mipmap.icon_success);
                break;
            case 2:
                icon.clearAnimation();
                icon.setImageResource(R.mipmap.icon_refresh_circle);
                icon.startAnimation(refreshAnimation);
                break;
            default:
                break;
        }
    }

    public static void open(Context context, String wifiSsid, String wifiPwd, Bundle args) {
        Intent intent = new Intent(context, YsWifiConnectActivity.class);
        intent.putExtra("KEY_WIFI_SSID", wifiSsid);
        intent.putExtra("KEY_WIFI_PASSWORD", wifiPwd);
        // The caller's bundle is added last, so its entries replace the SSID and password extras
        // when keys match.
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Once the device is added, leaving is replaced by a prompt whose negative button opens
        // the camera list. The activity is not finished here.
        if (viewModel.isDeviceAdded()) {
            new PromptDialog(this)
                    .setMessage(getString(R.string.ys_add_complete_go_back_tip))
                    .setNegativeListener(new PromptDialog.NegativeListener() {
                        @Override
                        public void onNegativeClick() {
                            YsCameraListActivity.open(YsWifiConnectActivity.this);
                        }
                    })
                    .show();
        } else {
            super.finish();
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.readIntent(getIntent());
    }

    @Override
    public void initView() {
        super.initView();
        resetStatusViews();
        initRefreshAnimation();
        startConnect();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.connectState.observe(this, new Observer<ConnectStateBean>() {
            @Override
            public void onChanged(ConnectStateBean bean) {
                if (null != bean) {
                    updateStateView(binding.layout2, binding.icon2, binding.text2, bean.getState(), bean.getMessage());
                }
            }
        });
        viewModel.addState.observe(this, new Observer<ConnectStateBean>() {
            @Override
            public void onChanged(ConnectStateBean bean) {
                if (null != bean) {
                    // A device-add update implies the Wi-Fi step succeeded, so that row is set to
                    // success before the add row shows the reported state.
                    updateStateView(binding.layout2, binding.icon2, binding.text2, 1, getString(R.string.ys_camera_wifi_connect_success));
                    updateStateView(binding.layout1, binding.icon1, binding.text1, bean.getState(), bean.getMessage());
                }
            }
        });
        viewModel.finished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean finished) {
                if (finished) {
                    binding.text3.setText(getString(R.string.ys_camera_add_reconnect));
                } else {
                    binding.text3.setText(getString(R.string.next));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == com.ixdavo.ifationhome.R.id.tv_next) {
            // After a finished run the button retries. Otherwise, with the device added, it opens
            // the completion screen; during a run it does nothing.
            if (viewModel.finished.getValue() != null && viewModel.finished.getValue()) {
                resetStatusViews();
                continueSetup();
            } else if (viewModel.isDeviceAdded()) {
                YsAddCompleteActivity.open(this);
            }
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ys_wifi_connect;
    }

}

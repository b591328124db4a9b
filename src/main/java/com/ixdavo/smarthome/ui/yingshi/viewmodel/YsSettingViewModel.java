/*
 * Drives a camera settings screen: each public action reads the serial from the stored device info
 * and runs one blocking EZOpenSDK call on a newly created, named single-thread executor, reporting
 * back through toasts, loading indicators, bindable observable fields and the live bus.
 * setDeviceInfo must run before any action, because every SDK call dereferences deviceInfo;
 * loadBatteryStatus alone checks it for null, and it goes through the app's own model instead of
 * the SDK. Storage status and firmware upgrade state come back as integer codes posted to two
 * Handlers, whose message codes are the private constants. upgradeDevice starts a poll loop in
 * which upgradeHandler and checkUpgradeStatus call each other until a success or fail code is
 * read.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;

import app.thread.ThreadPools;
import app.util.Logger;
import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.YSBaseResponse;
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.lib.bean.YSDeviceStatus;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.compoment.bus.event.EventMarker;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.yingshi.YsCameraListActivity;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class YsSettingViewModel extends SmartBaseViewModel {
    /**
     * These values are matched directly against EZStorageStatus.getStatus() in storageHandler, so
     * they must equal the codes that call returns. formatStorage also sends 0 as a literal.
     */
    private final int sdCardInitSuccess = 0;
    private final int sdCardError = 1;
    private final int sdCardUnFormatted = 2;
    private final int sdCardIniting = 3;
    private final int sdCardUnFound = 4;

    /**
     * The upgrade codes serve twice: checkUpgradeStatus compares them with getUpgradeStatus(), and
     * upgradeProgressState and upgradeResetState also act as message codes for upgradeHandler. A
     * status of 3, or any other unlisted code, matches no case in checkUpgradeStatus.
     */
    private final int upgradeProgressState = 0;
    private final int upgradeResetState = 1;
    private final int upgradeSuccessState = 2;
    private final int upgradeFailState = 4;

    private final int defenceClosed = 0;
    private final int defenceOpened = 1;

    /**
     * Set through setDeviceInfo and replaced by loadDeviceInfo when the SDK returns a non-null
     * result; every SDK call in this class takes its serial from here.
     */
    private EZDeviceInfo deviceInfo;
    private EZCameraInfo cameraInfo;
    /**
     * Position in the SDK's storage list that loadStorageStatus reports; it stays 0 until
     * setStorageIndex is called.
     */
    private int storageIndex;
    /**
     * Bindable fields observed by the screen; upgradeNeeded and upgradeMessage are also set from
     * executor threads, not only from the main thread.
     */
    public ObservableBoolean upgradeNeeded = new ObservableBoolean(false);
    public ObservableField<String> batteryText = new ObservableField<>();
    public ObservableInt batteryVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> upgradeMessage = new ObservableField<>();

    public YsSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the view model. Message 0 polls again through checkUpgradeStatus; message 1 blanks
     * upgradeMessage.
     */
    private Handler upgradeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case upgradeProgressState:
                    checkUpgradeStatus();
                    break;
                case upgradeResetState:
                    upgradeMessage.set("");
                    break;
            }
        }
    };

    /**
     * sdCardError and sdCardUnFormatted start a format. A failed format shows the error toast
     * directly and does not start another format.
     */
    private Handler storageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what carries a raw storage status code from loadStorageStatus or formatStorage; a
            // code outside 0 to 4 shows nothing and starts no format.
            switch (msg.what) {
                case sdCardInitSuccess:
                    showToast(getString(R.string.ys_camera_sd_card_init_success));
                    break;
                case sdCardError:
                    showToast(getString(R.string.ys_camera_sd_card_error));
                    formatStorage();
                    break;
                case sdCardIniting:
                    showToast(getString(R.string.ys_camera_sd_card_initing));
                    break;
                case sdCardUnFormatted:
                    showToast(getString(R.string.ys_camera_sd_card_un_format));
                    formatStorage();
                    break;
                case sdCardUnFound:
                    showToast(getString(R.string.ys_camera_sd_card_un_found));
                    break;
            }
        }
    };

    /**
     * Success is reported as 0 so that storageHandler reads it as sdCardInitSuccess. Failure shows
     * the sd card error toast.
     */
    private void formatStorage() {
        // The blocking SDK format runs off the calling thread on a fresh named executor; when
        // formatStorage throws a BaseException the error is only printed, so no toast appears on
        // that path.
        ThreadPools.newSingleThreadExecutor("format_storage").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isSuccess = EZOpenSDK.getInstance().formatStorage(deviceInfo.getDeviceSerial(), 0);
                    if (isSuccess) {
                        storageHandler.sendEmptyMessage(0);
                    } else {
                        showToast(getString(R.string.ys_camera_sd_card_error));
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads one upgrade status snapshot. Progress and reset states queue an immediate
     * upgradeProgressState message, so upgradeHandler calls this method again with no delay;
     * success or fail shows its text and queues upgradeResetState after 1000 ms, which ends the
     * loop. A null status, an unlisted code or a BaseException also ends it and leaves
     * upgradeMessage as it was.
     */
    private void checkUpgradeStatus() {
        ThreadPools.newSingleThreadExecutor("set_device_upgrade_status").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EZDeviceUpgradeStatus upgradeStatus = EZOpenSDK.getInstance().getDeviceUpgradeStatus(deviceInfo.getDeviceSerial());
                    if (upgradeStatus != null) {
                        switch (upgradeStatus.getUpgradeStatus()) {
                            case upgradeProgressState: {
                                upgradeMessage.set(String.format(getString(R.string.ys_camera_setting_upgrade_progress_format), upgradeStatus.getUpgradeProgress()));
                                upgradeHandler.sendEmptyMessage(upgradeProgressState);
                            }
                            break;
                            case upgradeResetState: {
                                upgradeMessage.set(getString(R.string.ys_camera_setting_upgrade_reset));
                                //继续轮询当前设备状态
                                upgradeHandler.sendEmptyMessage(upgradeProgressState);
                            }
                            break;
                            case upgradeSuccessState: {
                                upgradeMessage.set(getString(R.string.ys_camera_setting_upgrade_success));
                                upgradeHandler.sendEmptyMessageDelayed(upgradeResetState, 1000);
                            }
                            break;
                            case upgradeFailState: {
                                upgradeMessage.set(getString(R.string.ys_camera_setting_upgrade_fail));
                                upgradeHandler.sendEmptyMessageDelayed(upgradeResetState, 1000);
                            }
                            break;
                        }
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loading is dismissed whether or not setDeviceName throws.
     */
    public void renameDevice(String name) {
        // liveBus receives EventMarker.TAG only when setDeviceName returns without throwing; a
        // failure is printed and shows no toast.
        showDefaultLoading();
        ThreadPools.newSingleThreadExecutor("set_device_name").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().setDeviceName(deviceInfo.getDeviceSerial(), name);
                    liveBus.post(EventMarker.TAG);
                    dismissLoading();
                } catch (BaseException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Does nothing when userManager has no Ys config. The SDK access token is set from that config
     * before the delete; on success the view model posts EventMarker.TAG, shows a toast, finishes
     * and opens YsCameraListActivity.
     */
    public void deleteDevice() {
        ThreadPools.newSingleThreadExecutor("delete_device").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != userManager.getYsConfig()) {
                        EZOpenSDK.getInstance().setAccessToken(userManager.getYsConfig().getNewAccessToken());
                        EZOpenSDK.getInstance().deleteDevice(deviceInfo.getDeviceSerial());
                        liveBus.post(EventMarker.TAG);
                        showToast(getString(R.string.ys_camera_delete_success));
                        finish();
                        openTarget(YsCameraListActivity.class);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    // Error 120006 shows only the network toast and returns; 120010 shows its own
                    // toast and then falls through to the generic failure toast, so the user sees
                    // two; any other code shows only the failure toast.
                    int code = e.getErrorInfo().errorCode;
                    if (code == 120006) {
                        showToast(getString(R.string.network_error));
                        return;
                    } else if (code == 120010) {
                        showToast(getString(R.string.ys_camera_delete_error_code));
                    }
                    showToast(getString(R.string.ys_camera_delete_fail));
                }
            }
        });
    }

    /**
     * Returns the SingleLiveEvent at once; its value arrives later through postValue. A null
     * result posts nothing and keeps the old deviceInfo, while a non-null one replaces it so that
     * later calls use the fresh info.
     */
    public LiveData<EZDeviceInfo> loadDeviceInfo() {
        showDefaultLoading();
        SingleLiveEvent<EZDeviceInfo> event = new SingleLiveEvent<>();
        ThreadPools.newSingleThreadExecutor("get_device_info").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EZDeviceInfo info = EZOpenSDK.getInstance().getDeviceInfo(deviceInfo.getDeviceSerial());
                    if (null != info) {
                        deviceInfo = info;
                        event.postValue(info);
                    }
                    dismissLoading();
                } catch (BaseException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        });
        return event;
    }


    /**
     * Uses model.fetchYsDeviceStatus with the config's access token, and returns before showing
     * loading when either the config or deviceInfo is missing.
     */
    public void loadBatteryStatus() {
        YSConfigBean configBean = userManager.getYsConfig();
        if (configBean == null || deviceInfo == null) {
            return;
        }
        String accessToken = configBean.getNewAccessToken();
        String deviceId = deviceInfo.getDeviceSerial();
        showDefaultLoading();
        ApiObserver<YSBaseResponse<YSDeviceStatus>> subscriber =
                model.fetchYsDeviceStatus(accessToken, deviceId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ApiObserver<YSBaseResponse<YSDeviceStatus>>() {
                            @Override
                            public void onFail(String errcode, String msg) {
                                dismissLoading();
                                showToast(msg);
                                batteryVisibility.set(View.GONE);
                            }

                            @Override
                            public void onSuccess(YSBaseResponse<YSDeviceStatus> ysBaseResponse) {
                                dismissLoading();
                                // Only the string code "200" counts as success; any other code
                                // hides the battery row. A status of -1 also hides it; otherwise,
                                // for example, 85 becomes the text "85%".
                                if ("200".equals(ysBaseResponse.getCode())) {
                                    int batteryStatus = ysBaseResponse.getData().getBattryStatus();
                                    if (batteryStatus == -1) {
                                        batteryVisibility.set(View.GONE);
                                    } else {
                                        //显示
                                        batteryVisibility.set(View.VISIBLE);
                                        //更新状态
                                        batteryText.set(batteryStatus + "%");
                                    }
                                } else {
                                    batteryVisibility.set(View.GONE);
                                }
                            }
                        });
        model.registerCloseable(subscriber);
    }

    public void checkDeviceVersion() {
        ThreadPools.newSingleThreadExecutor("get_device_version").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any nonzero getIsNeedUpgrade value counts as needing an upgrade, so 1 gives
                    // true and 0 gives false; a BaseException leaves upgradeNeeded unchanged.
                    boolean needUpgrade = EZOpenSDK.getInstance().getDeviceVersion(deviceInfo.getDeviceSerial()).getIsNeedUpgrade() != 0;
                    upgradeNeeded.set(needUpgrade);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setCameraInfo(EZCameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public void setDefence(boolean defence) {
        ThreadPools.newSingleThreadExecutor("set_defence").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // true maps to EZDefence_IPC_OPEN and false to EZDefence_IPC_CLOSE; failures
                    // are only printed, and nothing on screen reflects the outcome.
                    EZOpenSDK.getInstance().setDefence(deviceInfo.getDeviceSerial(), defence ? EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN : EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setEncryptStatus(boolean encrypt) {
        ThreadPools.newSingleThreadExecutor("set_device_encrypt_status").execute(new Runnable() {
            @Override
            public void run() {
                // The device's verification code is looked up by serial in userManager's map; with
                // no map the SDK call goes ahead with the empty-string default.
                Map<String, String> EncodePwdMap = userManager.getYsVerityCodeMap();
                String pass = "";
                if(null!=EncodePwdMap){
                    pass = EncodePwdMap.get(deviceInfo.getDeviceSerial());
                }
                try {
                    EZOpenSDK.getInstance().setDeviceEncryptStatus(deviceInfo.getDeviceSerial(),pass, encrypt);
                } catch (BaseException e) {
                    e.printStackTrace();
                    Logger.logInfo(e.getErrorInfo().errorCode + "");
                    Logger.logInfo(e.getErrorInfo().description);
                    Logger.logInfo(e.getMessage());
                }
            }
        });
    }

    public void setDeviceInfo(EZDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    public void setStorageIndex(int index) {
        this.storageIndex = index;
    }

    /**
     * Picks the entry at storageIndex and posts its status code to storageHandler. A null or empty
     * list, or an index past the end (for example index 1 with a one-entry list), posts
     * sdCardUnFound instead. Loading is dismissed on both the normal and the exception path.
     */
    public void loadStorageStatus() {
        showDefaultLoading();
        ThreadPools.newSingleThreadExecutor("get_storage_status").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EZStorageStatus> storageStatusList = EZOpenSDK.getInstance().getStorageStatus(deviceInfo.getDeviceSerial());
                    if (null != storageStatusList && storageStatusList.size() > 0) {
                        EZStorageStatus storageStatus = null;
                        if (storageStatusList.size() > storageIndex) {
                            storageStatus = storageStatusList.get(storageIndex);
                        }
                        if (null != storageStatus) {
                            storageHandler.sendEmptyMessage(storageStatus.getStatus());
                        } else {
                            storageHandler.sendEmptyMessage(sdCardUnFound);
                        }
                    } else {
                        storageHandler.sendEmptyMessage(sdCardUnFound);
                    }
                    dismissLoading();
                } catch (BaseException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Once the SDK accepts the upgrade request, sending upgradeProgressState starts the
     * checkUpgradeStatus poll; if upgradeDevice throws, no polling starts.
     */
    public void upgradeDevice() {
        ThreadPools.newSingleThreadExecutor("upgrade_device").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().upgradeDevice(deviceInfo.getDeviceSerial());
                    upgradeHandler.sendEmptyMessage(upgradeProgressState);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

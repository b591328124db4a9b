/*
 * Drives adding a camera through the EZOpenSDK once the serial, verify code, probe code and bind
 * ticket have been set. Backend rights checks run as ApiObservers registered with the model, and a
 * 200 reply from any of them triggers probeDeviceInfo. Probing, adding and deleting run on new
 * single-thread executors and report SDK errors through errorLiveData. A successful add leads to
 * grantDevicePermission, whose failures call deleteDevice to remove the device again. The two
 * confirm loops share failCount, and the retry loop also keeps code2009Count; the start methods
 * reset these before the first attempt.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import app.thread.ThreadPools;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.YSBaseResponse;
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.lib.bean.YsConfirmRightResponse;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.yingshi.YsAddCompleteActivity;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalValidate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YsAddCameraViewModel extends SmartBaseViewModel {
    /**
     * Device serial used by every SDK call and backend request here; set it before adding, probing
     * or any rights check.
     */
    private String serialNo;
    private String verifyCode;
    /**
     * Passed with serialNo to the SDK probe; stays null until setProbeCode is called.
     */
    private String probeCode;
    /**
     * While null, checkBound, confirmRight and confirmRightWithRetry send no request at all.
     */
    private String bindTicket;
    /**
     * Written by the probe worker thread and read by getProbeDeviceInfo.
     */
    private EZProbeDeviceInfoResult probeResult = null;
    public boolean enabled;
    /**
     * Carries SDK and connectivity errors from addDevice and probeDeviceInfo; early checks set it
     * on the calling thread, worker threads post to it.
     */
    public SingleLiveEvent<BaseException> errorLiveData = new SingleLiveEvent<>();
    /**
     * Non-200 replies in the current confirm loop; both loops stop retrying once it reaches 3.
     */
    private int failCount = 0;
    /**
     * Consecutive 2009 replies in confirmRightWithRetry; a second one in a row ends the loop with
     * false.
     */
    private int code2009Count = 0;
    /**
     * One instance returned by every startConfirmRightWithRetry call, so observers of earlier
     * calls also see later results.
     */
    private SingleLiveEvent<Boolean> bindResult = new SingleLiveEvent<>();
    /**
     * One instance returned by startConfirmRight; only success posts to it, so failures show up
     * only as the toast.
     */
    private SingleLiveEvent<Boolean> confirmResult = new SingleLiveEvent<>();

    public YsAddCameraViewModel(Application application) {
        super(application);
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Grants the sub-account Get, Update and DevCtrl on "dev:" plus serialNo. Every failure path
     * (no config, a code other than "200", or request failure) shows the failure toast and calls
     * deleteDevice, so a failed grant undoes the add.
     */
    private void grantDevicePermission() {
        YSConfigBean ysConfig = userManager.getYsConfig();
        if (ysConfig != null) {
            // The grant covers a single resource, the device just added.
            List<String> res = new ArrayList<>();
            res.add("dev:" + serialNo);
            JSONObject param = new JSONObject();
            param.put("Permission", "Get,Update,DevCtrl");
            param.put("Resource", res);
            // The request uses the config's new access token and sub-account id; the observer is
            // registered with the model below.
            ApiObserver<YSBaseResponse> requestYsLinkObserver = model.addStatement(ysConfig.getNewAccessToken(), ysConfig.getSubAccountId(), param.toString())
                    .compose(RxSchedulers.io())
                    .subscribeWith(new ApiObserver<YSBaseResponse>() {
                        @Override
                        public void onSuccess(YSBaseResponse ysBaseResponse) {
                            // The statement code is compared as the string "200", unlike the
                            // integer meta codes of the rights checks.
                            if ("200".equals(ysBaseResponse.getCode())) {
                                // Only a successful grant moves on to the completion screen.
                                openTarget(YsAddCompleteActivity.class);
                            } else {
                                showToast(getString(R.string.ys_camera_add_fail));
                                deleteDevice();
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            showToast(getString(R.string.ys_camera_add_fail));
                            deleteDevice();
                        }
                    });
            model.registerCloseable(requestYsLinkObserver);
        } else {
            showToast(getString(R.string.ys_camera_add_fail));
            deleteDevice();
        }
    }

    /**
     * Checks connectivity first, then shows loading and adds the device on a new single-thread
     * executor. On success it stores the verify code and starts grantDevicePermission; an SDK
     * BaseException is posted instead and the grant is skipped.
     */
    public void addDevice() {
        if (!ConnectionDetector.isNetworkAvailable(getApplication())) {
            BaseException exception = new BaseException("", 120006);
            // Set synchronously because this runs on the caller's thread; no loading is shown on
            // this path.
            errorLiveData.setValue(exception);
            return;
        }
        showDefaultLoading();
        ThreadPools.newSingleThreadExecutor("add_device")
                .execute(() -> {
                    try {
                        EZOpenSDK.getInstance().addDevice(serialNo, verifyCode);
                        // The verify code is remembered per serial only when non-empty; a null map
                        // is replaced, and an existing entry for the same serial is overwritten.
                        if (!TextUtils.isEmpty(this.verifyCode)) {
                            Map<String, String> saves = userManager.getYsVerityCodeMap();
                            if (saves == null) {
                                saves = new HashMap<>();
                            }
                            saves.put(serialNo, verifyCode);
                            userManager.setYsVerityCodeMap(saves);
                        }
                        // Reached only when the SDK add returned without throwing.
                        grantDevicePermission();
                    } catch (BaseException e) {
                        // A failed add posts the error and skips the grant, so there is nothing to
                        // delete.
                        errorLiveData.postValue(e);
                    }
                    // Runs on both paths, before the asynchronous grant has answered.
                    dismissLoading();
                });
    }

    /**
     * Removes the device on a new single-thread executor and reports nothing back; a failure is
     * only printed. grantDevicePermission calls it to undo an add.
     */
    public void deleteDevice() {
        ThreadPools.newSingleThreadExecutor("delete_device")
                .execute(() -> {
                    try {
                        EZOpenSDK.getInstance().deleteDevice(serialNo);
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Precondition: probeDeviceInfo must have finished, since probeResult starts as null.
     */
    public EZProbeDeviceInfo getProbeDeviceInfo() {
        return probeResult.getEZProbeDeviceInfo();
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * Validates the serial locally and then checks connectivity, setting each failure
     * synchronously on errorLiveData. It then probes on a new single-thread executor. The rights
     * checks call it after a 200 reply.
     */
    public void probeDeviceInfo() {
        //本地校验序列号
        LocalValidate localValidate = new LocalValidate();
        try {
            localValidate.localValidatSerialNo(serialNo);
        } catch (BaseException e) {
            errorLiveData.setValue(e);
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(getApplication())) {
            BaseException exception = new BaseException("", 120006);
            errorLiveData.setValue(exception);
            return;
        }
        showDefaultLoading();
        ThreadPools.newSingleThreadExecutor("probe_device_info")
                .execute(() -> {
                    // probeResult is stored before posting, so an errorLiveData observer can
                    // already read getProbeDeviceInfo.
                    probeResult = EZOpenSDK.getInstance().probeDeviceInfo(serialNo, probeCode);
                    // The result's exception is posted after every probe without being checked
                    // first.
                    errorLiveData.postValue(probeResult.getBaseException());
                    dismissLoading();
                });
    }

    public void setBindTicket(String ticket) {
        this.bindTicket = ticket;
    }

    /**
     * Returns a new event per call. A 200 meta code starts probeDeviceInfo and posts true, any
     * other code posts false, and a request failure only shows the toast. With a null bindTicket
     * the event never fires.
     */
    public SingleLiveEvent<Boolean> checkBound() {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (bindTicket != null) {
            showDefaultLoading();
            ApiObserver<YsConfirmRightResponse> observer = model.confirmYsRight(bindTicket, serialNo)
                    .compose(RxSchedulers.io())
                    .subscribeWith(new ApiObserver<YsConfirmRightResponse>() {
                        @Override
                        public void onSuccess(YsConfirmRightResponse ysConfirmRightResponse) {
                            dismissLoading();
                            if (ysConfirmRightResponse.getMeta().getCode() == 200) {
                                probeDeviceInfo();
                                result.postValue(true);
                            } else {
                                result.postValue(false);
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            dismissLoading();
                            showToast(getString(R.string.ys_camera_add_fail));
                        }
                    });
            model.registerCloseable(observer);
        }
        return result;
    }

    public void setProbeCode(String code) {
        this.probeCode = code;
    }

    /**
     * Resets only failCount, because confirmRight never reads code2009Count, and returns the
     * shared confirmResult.
     */
    public SingleLiveEvent<Boolean> startConfirmRight() {
        failCount = 0;
        showDefaultLoading();
        confirmRight();
        return confirmResult;
    }

    /**
     * Uses getRealtimeStatus and resets both counters before the first attempt. It posts true on
     * success and false when code 2009 repeats.
     */
    public SingleLiveEvent<Boolean> startConfirmRightWithRetry() {
        failCount = 0;
        code2009Count = 0;
        showDefaultLoading();
        confirmRightWithRetry();
        return bindResult;
    }

    /**
     * Asks getPermission and reissues itself on each non-200 code. For example, three non-200
     * replies raise failCount to 1 and then 2, each time retrying, and the third reply reaches 3
     * and ends with the failure toast. A request failure stops at once without a retry.
     */
    private void confirmRight() {
        if (bindTicket != null) {
            ApiObserver<YsConfirmRightResponse> observer = model.getPermission(bindTicket, serialNo).compose(RxSchedulers.io())
                    .subscribeWith(new ApiObserver<YsConfirmRightResponse>() {
                        @Override
                        public void onSuccess(YsConfirmRightResponse ysConfirmRightResponse) {
                            if (ysConfirmRightResponse.getMeta().getCode() == 200) {
                                dismissLoading();
                                probeDeviceInfo();
                                confirmResult.postValue(true);
                            } else {
                                failCount++;
                                if (failCount < 3) {
                                    confirmRight();
                                } else {
                                    dismissLoading();
                                    showToast(getString(R.string.ys_camera_add_fail));
                                }
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            dismissLoading();
                            showToast(getString(R.string.ys_camera_add_fail));
                        }
                    });
            model.registerCloseable(observer);
        }
    }

    /**
     * Polls getRealtimeStatus and counts every non-200 reply in failCount. For example, 2009 then
     * 2009 gives code2009Count 1 and then 2, which posts false. The sequence 500, 2009, 500 resets
     * code2009Count on each 500 and ends at failCount 3 with the toast.
     */
    private void confirmRightWithRetry() {
        if (bindTicket != null) {
            ApiObserver<YsConfirmRightResponse> observer = model.getRealtimeStatus(bindTicket, serialNo).compose(RxSchedulers.io())
                    .subscribeWith(new ApiObserver<YsConfirmRightResponse>() {
                        @Override
                        public void onSuccess(YsConfirmRightResponse ysConfirmRightResponse) {
                            YsConfirmRightResponse.Meta meta = ysConfirmRightResponse.getMeta();
                            if (meta.getCode() == 200) {
                                dismissLoading();
                                probeDeviceInfo();
                                bindResult.postValue(true);
                            } else {
                                failCount++;
                                if (meta.getCode() == 2009) {
                                    code2009Count++;
                                    if (code2009Count < 2) {
                                        // A lone 2009 still counts toward the three-reply limit:
                                        // 500, 500, 2009 ends with the toast, not false.
                                        if (failCount < 3) {
                                            confirmRightWithRetry();
                                        } else {
                                            dismissLoading();
                                            showToast(getString(R.string.ys_camera_add_fail));
                                        }
                                    } else {
                                        dismissLoading();
                                        bindResult.postValue(false);
                                    }
                                } else {
                                    // Any other code breaks the 2009 streak.
                                    code2009Count = 0;
                                    if (failCount < 3) {
                                        confirmRightWithRetry();
                                    } else {
                                        dismissLoading();
                                        showToast(getString(R.string.ys_camera_add_fail));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            // A request failure ends the loop without retrying or posting a
                            // result.
                            dismissLoading();
                            showToast(getString(R.string.ys_camera_add_fail));
                        }
                    });
            model.registerCloseable(observer);
        }
    }
}

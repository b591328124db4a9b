/*
 * Drives a lock device from the app. It turns lock event and alarm messages for this device into
 * observable results, switches the lock on or off, and runs a two-step timed unlock. In the timed
 * unlock, unlockTimed stores the delay and a fresh result event, sendVerifyCode sends a new
 * six-digit code, and only then does sendTimedUnlock send the schedule. The chain's callbacks read
 * these fields when they run. A switch result is followed 10 seconds later by a posted false
 * through a handler. verifyPassword follows the same local-or-login check as the shared lock base
 * class.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AlarmMessageBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.push.PushManager;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

import java.security.SecureRandom;

public class LockControllerViewModel extends BaseControllerViewModel {
    /**
     * Null until the first unlockTimed call, which replaces it each time. A call made while an
     * earlier chain is pending makes that chain post to the new event.
     */
    public SingleLiveEvent<Boolean> timedResult;

    // 执行事件结果
    public SingleLiveEvent<Boolean> eventResult = new SingleLiveEvent<>();

    public ObservableBoolean alarmTriggered = new ObservableBoolean(false);

    //开关锁结果
    private final SingleLiveEvent<Boolean> unlockResult = new SingleLiveEvent<>();

    /**
     * Created with the ViewModel, so it posts to the looper of the thread that constructs it.
     */
    private final Handler resetHandler = new Handler();
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            unlockResult.postValue(false);
        }
    };

    private String verifyCode;

    private long timedDelay;

    public LockControllerViewModel(Application application) {
        super(application);
        registerCallbacks();
    }

    private void registerCallbacks() {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_LOCK_EVENT, new MessageListener() {
            @Override
            public void onMessage(JSONObject message) {
                DeviceCallbackBean data = gson.fromJson(message.toJSONString(), DeviceCallbackBean.class);
                if (null == data) {
                    return;
                }

                // Messages for other device types or numbers are ignored. Event codes other than 1
                // and 2 post nothing.
                if (data.getDevType() == devType && data.getDevNo() == deviceItem.getDeviceNum()) {
                    if (data.getEvtCode() == 2) {
                        // For a device of type "4500" (case ignored), event code 2 is reported as
                        // false rather than true.
                        if ("4500".equalsIgnoreCase(deviceItem.getDeviceType())) {
                            eventResult.postValue(false);
                        } else {
                            eventResult.postValue(true);
                        }
                    } else if (data.getEvtCode() == 1) {
                        eventResult.postValue(false);
                    }
                }
            }
        });

        DeviceMessage.create().register(this, MessageType.TYPE_OF_LOCK_ALARM, new MessageListener() {
            @Override
            public void onMessage(JSONObject message) {
                AlarmMessageBean data = message.toJavaObject(AlarmMessageBean.class);
                // Alarm code 16 from this device's type and number sets the flag. Nothing here
                // clears it again.
                if (data.getDevType() == devType && data.getDevNo() == deviceItem.getDeviceNum() && data.getAlarmCode() == 16) {
                    alarmTriggered.set(true);  // 标记已触发
                }
            }
        });

    }

    private void sendVerifyCode() {
        // A new code is generated before sending, so getVerifyCode returns the code just sent. The
        // timed unlock is sent only once the code is sent; a failed send reports false.
        generateVerifyCode();
        // 发送验证码
        Integer devNumIR = deviceItem.getDeviceNum();
        // Sends the code as user 1, with a device type parsed from a fixed hex code instead of
        // this device's devType.
        DeviceMessage.create().setLockUser(
                LockControllerViewModel.this,
                DeviceTypeUtils.parseHexCode("0E02"),
                devNumIR,
                deviceItem.getDeviceChannel(),
                1,
                verifyCode,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        sendTimedUnlock(timedDelay);
                    }

                    @Override
                    public void onError(JSONObject req, String data, int code) {
                        dismissLoading();
                        timedResult.postValue(false);
                    }
                });
    }

    /**
     * delay is in milliseconds. Both times are epoch seconds cut to int.
     */
    private void sendTimedUnlock(long delay) {
        Integer devNumIO = deviceItem.getDeviceNum();

        int timeS = (int) (System.currentTimeMillis() / 1000);
        // The integer division drops any part of a second. For example, a delay of 90500 ms gives
        // an end time 90 s after the start.
        int timeLong = (int) (timeS + delay / 1000);

        DeviceMessage.create().setYearDaySchedule(LockControllerViewModel.this,
                devType,
                devNumIO,
                deviceItem.getDeviceChannel(),
                timeS,
                timeLong,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Loading was shown in unlockTimed and stays up across both requests; it
                        // is dismissed only here or in the error callbacks.
                        dismissLoading();
                        timedResult.postValue(true);
                    }

                    @Override
                    public void onError(JSONObject req, String data, int code) {
                        dismissLoading();
                        timedResult.postValue(false);
                    }
                });
    }

    /**
     * An empty input, or a wrong input when a local password exists, only toasts and leaves the
     * event unset. For role type 1, the first character of the username is dropped for login. A
     * successful login saves the password for later local checks.
     */
    public SingleLiveEvent<Boolean> verifyPassword(String password) {
        SingleLiveEvent<Boolean> event = new SingleLiveEvent<>();

        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.lock_input_password_hint));
            return event;
        }

        if (!TextUtils.isEmpty(userManager.getPassword())) { //本地已有密码
            if (password.equals(userManager.getPassword())) {
                event.setValue(true);
            } else {
                showToast(getString(R.string.lock_input_password_error));
            }
            return event;
        }

        //先注册账号，然后解锁
        String cid = PushManager.getInstance().getPushId();
        String systemCloud = PushManager.getInstance().getChannelName();
        String account = userManager.getUsername();

        int roleType = userInfo.getRoleType();
        if (roleType == 1) {
            account = account.substring(1);
        }

        ApiObserver<BaseResponse<UserInfoBean>> observer = model
                .loginByPassword(account, password, cid, systemCloud, roleType)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> data) {
                        userManager.setPassword(password);
                        userManager.setUserInfo(data.getData());
                        event.setValue(true);
                    }

                    @Override
                    public void onFail(String status, String message) {
                        event.setValue(false);
                        showToast(message);
                    }
                });

        model.registerCloseable(observer);
        return event;
    }

    /**
     * Unlike the other methods, this returns the same shared event instance on every call, so
     * observers see results from all switch calls and the timed reset.
     */
    public SingleLiveEvent<Boolean> switchLock(boolean switchOn) {
        String status = switchOn ? "on" : "off";
        showDefaultLoading();

        // 取消上一次的自动复位
        resetHandler.removeCallbacks(resetRunnable);

        DeviceMessage.create().setLockConfig(
                this,
                devType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                status, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        unlockResult.postValue(true);
                        // 启动兜底机制：10秒自动恢复锁定
                        resetHandler.postDelayed(resetRunnable, 10000);
                    }

                    @Override
                    public void onError(JSONObject req, String data, int code) {
                        dismissLoading();
                        showToast(getString(R.string.lock_unlock_fail));
                        unlockResult.postValue(false);
                    }
                }
        );

        return unlockResult;
    }

    /**
     * Each digit is nextInt(9) + 1, which is 1 to 9, so the code never holds a zero; for example
     * "538271". Calling this directly replaces the code that getVerifyCode returns.
     */
    public void generateVerifyCode() {
        // 生成6位验证码
        SecureRandom random = new SecureRandom();
        StringBuffer tmp = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            tmp.append(random.nextInt(9) + 1);
        }
        verifyCode = tmp.toString();
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * The verify code is sent first, then the timed unlock. The timed unlock is sent only after the
     * verify code send succeeds.
     */
    public SingleLiveEvent<Boolean> unlockTimed(long delay) {
        timedResult = new SingleLiveEvent<>();
        showDefaultLoading();

        // Stored in a field because sendVerifyCode's success callback reads it to start the
        // schedule.
        timedDelay = delay;
        sendVerifyCode();
        return timedResult;
    }

}

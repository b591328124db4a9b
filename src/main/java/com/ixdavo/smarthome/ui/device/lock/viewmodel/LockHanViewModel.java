/*
 * A lock screen model with four tasks: it turns lock event messages for this device into the
 * inherited unlockResult (code 2 posts true, code 1 posts false), switches the lock with a fresh
 * result event per call, reads the PIN status, and issues a random four-digit password to the
 * device. requestPassword hands its event to sendPasswordCode, which posts the password only after
 * the device accepts it. Messages for other devices and other event codes are ignored.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;

import java.security.SecureRandom;

public class LockHanViewModel extends LockControlManagerViewModel {
    public ObservableBoolean enabled = new ObservableBoolean(true);

    public LockHanViewModel(Application application) {
        super(application);
        registerEventListener();
    }

    private void registerEventListener() {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_LOCK_EVENT, new MessageListener() {
            @Override
            public void onMessage(JSONObject message) {
                DeviceCallbackBean data = gson.fromJson(message.toJSONString(), DeviceCallbackBean.class);
                if (null == data) {
                    return;
                }

                if (data.getDevType() == devType && data.getDevNo() == deviceItem.getDeviceNum()) {
                    if (data.getEvtCode() == 2) {
                        unlockResult.postValue(true);
                    } else if (data.getEvtCode() == 1) {
                        unlockResult.postValue(false);
                    }
                }
            }
        });
    }

    /**
     * Posts the four-digit password without its suffix on success, or null on error alongside a
     * toast.
     */
    private void sendPasswordCode(SingleLiveEvent<String> event) {
        // 4位密码
        String pwd = randomDigits(4);
        showDefaultLoading();

        // The device is sent the password followed by "00"; for example, "7035" is sent as
        // "703500".
        String code = pwd + "00";
        DeviceMessage.create().setLockUser(
                LockHanViewModel.this,
                DeviceTypeUtils.parseHexCode("0E04"),
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                1,
                code,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        event.postValue(pwd);
                    }

                    @Override
                    public void onError(JSONObject req, String data, int code) {
                        dismissLoading();
                        event.postValue(null);
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                }
        );
    }

    /**
     * Each call gets its own event, so a result belongs only to the call that returned it.
     */
    public SingleLiveEvent<Boolean> switchLock(boolean switchOn) {
        String status = switchOn ? "on" : "off";
        showDefaultLoading();

        SingleLiveEvent<Boolean> event = new SingleLiveEvent<>();

        DeviceMessage.create().setLockConfig(
                LockHanViewModel.this,
                devType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                status,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        event.postValue(true);
                    }

                    @Override
                    public void onError(JSONObject req, String data, int code) {
                        dismissLoading();
                        showToast(getString(R.string.lock_unlock_fail));
                        event.postValue(false);
                    }
                });

        return event;
    }

    /**
     * The first digit is nextInt(8) + 1, which is 1 to 8, and the others are nextInt(9), which is
     * 0 to 8. For example, a count of 4 can give "7035" but never "9000" or a leading zero.
     */
    public String randomDigits(int count) {
        SecureRandom random = new SecureRandom();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                result.append(random.nextInt(8) + 1);
            } else {
                result.append(random.nextInt(9));
            }
        }
        return result.toString();
    }

    public SingleLiveEvent<Integer> getPinStatus() {
        SingleLiveEvent<Integer> event = new SingleLiveEvent<>();
        DeviceMessage.create().readDevice(this,
                devType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // fastjson's getIntValue yields 0 when the key is missing, and the error
                        // path also posts 0, so 0 covers no status, absent and failed alike.
                        int resCode = data.getIntValue("pinStatus");
                        event.postValue(resCode);
                    }

                    @Override
                    public void onError(JSONObject req, String data, int code) {
                        event.postValue(0);
                    }
                });

        return event;
    }

    public SingleLiveEvent<String> requestPassword() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        sendPasswordCode(event);
        return event;
    }

}

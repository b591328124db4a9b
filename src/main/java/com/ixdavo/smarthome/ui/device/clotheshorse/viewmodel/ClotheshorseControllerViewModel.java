/*
 * Drives a clothes-drying rack from the UI and mirrors its state in observable fields. A
 * device-info listener is registered at construction and filters incoming gateway messages to this
 * device. Status bits and timers from those messages go into the observables and one-shot events.
 * The toggle and motor methods each send one control command through sendControlCommand and update
 * the same observables only when that command succeeds. loadStatus reads the full device status
 * once and caches the parsed result in clotheshorseResponse.
 */
package com.ixdavo.smarthome.ui.device.clotheshorse.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.GatewayCallbackBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.ClotheshorseResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

/**
 * 晾衣架控制逻辑
 */

public class ClotheshorseControllerViewModel extends BaseControllerViewModel {

    /**
     * Holds the last status parsed by loadStatus; it is reset to null when that read fails.
     */
    public ClotheshorseResponse clotheshorseResponse;

    /**
     * 电机状态 停止0 上升1 下降2
     */
    public ObservableInt motorState = new ObservableInt(0);

    /**
     * 工作状态
     */
    public ObservableInt workState = new ObservableInt(0);

    /**
     * 烘干状态
     */
    public ObservableBoolean dryOn = new ObservableBoolean();

    /**
     * 风干（贴烘）状态
     */
    public ObservableBoolean airDryOn = new ObservableBoolean();

    /**
     * 照明状态
     */
    public ObservableBoolean illuminationOn = new ObservableBoolean();

    /**
     * 杀菌状态
     */
    public ObservableBoolean disinfectOn = new ObservableBoolean();
    public ObservableInt defaultMotorState = new ObservableInt(4);
    /**
     * Every SingleLiveEvent below is fed with postValue, so values can come from the listener or
     * network callback threads.
     */
    public SingleLiveEvent<GatewayCallbackBean.DeviceCallbackBean> deviceCallbackLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> motorStateLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> workStateLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> airDryTimeLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> dryTimeLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> disinfectTimeLiveData = new SingleLiveEvent<>();

    public ClotheshorseControllerViewModel(Application application) {
        super(application);
        // The listener reads devType and deviceItem when each message arrives, not at
        // registration, so it picks up the device assigned later.
        registerDeviceListener();
    }

    /**
     * Resolves the addressing values from deviceItem and sends one motor-control command: the
     * device type is parsed from its hex code, then device number, channel and code follow.
     * Callers must check deviceItem for null first, as every public sender here does.
     */
    private void sendControlCommand(String command, int subType, int ch, JsonCallback callback) {
        int devType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int si = deviceItem.getDeviceNum();
        int ml = deviceItem.getDeviceChannel();
        int op = deviceItem.getDeviceCode();
        DeviceMessage.create().controlElecMotor(this, devType, si, ml, op, command, subType, ch, callback);
    }

    public void registerDeviceListener() {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject data) {
                GatewayCallbackBean.DeviceCallbackBean callbackBean = gson.fromJson(data.toJSONString(),
                        GatewayCallbackBean.DeviceCallbackBean.class);
                if (callbackBean == null) return;
                // Only messages whose type, number and channel all match the current device are
                // handled; messages for other devices on the same gateway are dropped.
                if (callbackBean.getDevType() == devType && callbackBean.getDevNo() == deviceItem.getDeviceNum().intValue() && callbackBean.getDevCh() == deviceItem.getDeviceChannel().intValue()) {
                    int value = callbackBean.getMsg();
                    // A value of 0xFFFF is dropped before any field changes.
                    if (value == 0xFFFF) {
                        return;
                    }
                    int command = callbackBean.getMsgType();
                    Log.i(className, "received: " + data.toJSONString());
                    // The message type picks how value is read: 26 is a bitmask, and 27 to 30 are
                    // passed through raw.
                    switch (command) {
                        case 26:
                            illuminationOn.set(CommonUtils.isBitSet(value, 0));
                            airDryOn.set(CommonUtils.isBitSet(value, 1));
                            dryOn.set(CommonUtils.isBitSet(value, 2));
                            disinfectOn.set(CommonUtils.isBitSet(value, 4));
                            // Bit 6 wins over bit 7, so a value with both bits set gives state 1.
                            // For example, 0x45 sets bits 0, 2 and 6: lighting on, drying on, and
                            // motor state 1. Bits 3 and 5 are ignored.
                            int state = 0;
                            boolean up = CommonUtils.isBitSet(value, 6);
                            boolean down = CommonUtils.isBitSet(value, 7);
                            if (up) {
                                state = 1;
                            } else if (down) {
                                state = 2;
                            }
                            motorState.set(state);
                            motorStateLiveData.postValue(state);
                            break;
                        case 27:
                            // isMotorUp and isMotorDown read this raw value.
                            workState.set(value);
                            workStateLiveData.postValue(value);
                            break;
                        case 28:
                            airDryTimeLiveData.postValue(value);
                            break;
                        case 29:
                            dryTimeLiveData.postValue(value);
                            break;
                        case 30:
                            disinfectTimeLiveData.postValue(value);
                            break;
                    }
                }
            }
        });
    }

    //设置风干（贴烘）
    public SingleLiveEvent<Boolean> setAirDry(int ch) {
        // A fresh event is returned on each call; when deviceItem is null it is returned without
        // ever being posted.
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (deviceItem == null) {
            return result;
        }
        showDefaultLoading();
        // The requested value is the inverse of the current state, taken before sending: 1
        // switches on, 0 switches off.
        int value = airDryOn.get() ? 0 : 1;
        sendControlCommand("airDrySet", value, ch, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                airDryOn.set(value == 1);
                // Drying is cleared whenever air drying succeeds, and setDry does the reverse, so
                // the UI never shows both on at once.
                dryOn.set(false);
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorNo) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorNo));
                result.postValue(false);
            }
        });
        return result;
    }

    //设置消毒
    public SingleLiveEvent<Boolean> setDisinfect(int ch) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (deviceItem == null) {
            return result;
        }
        showDefaultLoading();
        // Toggles disinfection the same way, taking the inverse of the current flag as the command
        // value.
        int value = disinfectOn.get() ? 0 : 1;
        sendControlCommand("disinfectSet", value, ch, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                disinfectOn.set(value == 1);
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorNo) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorNo));
                result.postValue(false);
            }
        });
        return result;
    }

    //设置烘干
    public SingleLiveEvent<Boolean> setDry(int ch) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (deviceItem == null) {
            return result;
        }
        showDefaultLoading();
        int value = dryOn.get() ? 0 : 1;
        sendControlCommand("drySet", value, ch, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                dryOn.set(value == 1);
                // Mirrors setAirDry: a successful drying change clears air drying.
                airDryOn.set(false);
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorNo) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorNo));
                result.postValue(false);
            }
        });
        return result;
    }

    //开关照明
    public void toggleIllumination() {
        if (deviceItem == null) {
            return;
        }
        showDefaultLoading();
        int value = illuminationOn.get() ? 0 : 1;
        // Lighting is always sent on channel 0 and reports only through illuminationOn and a
        // toast, with no result event.
        sendControlCommand("illuminationSet", value, 0, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                illuminationOn.set(value == 1);
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorNo) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorNo));
            }
        });
    }

    //电机控制
    public void setMotor(int value) {
        if (deviceItem == null) {
            return;
        }
        showDefaultLoading();
        // The value is sent as the command's sub-type and, on success, stored as motorState as-is.
        sendControlCommand("motorSet", value, 0, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                motorState.set(value);
                if (value == 2) {
                    // A successful command with value 2 also clears the disinfection flag.
                    disinfectOn.set(false);
                }
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorNo) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorNo));
            }
        });
    }

    public boolean isMotorUp() {
        // workState uses the opposite numbering to motorState: 2 counts as up here, while
        // motorState uses 1 for up.
        return workState.get() == 2;
    }

    public boolean isMotorDown() {
        return workState.get() == 1;
    }

    public String formatDuration(long value) {
        // Uses integer division by 60 followed by the minute label, so 125 gives 2 and 59 gives 0
        // before the label. Zero or negative input gives an empty string.
        return value > 0 ? value / 60 + getString(R.string.date_minute) : "";
    }

    public SingleLiveEvent<ClotheshorseResponse> loadStatus() {
        SingleLiveEvent<ClotheshorseResponse> result = new SingleLiveEvent<>();
        if (deviceItem == null) {
            return result;
        }
        int devType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int si = deviceItem.getDeviceNum();
        int ml = deviceItem.getDeviceChannel();
        int op = deviceItem.getDeviceCode();
        showDefaultLoading();
        // Uses the same addressing values as sendControlCommand, but issues a read of the device
        // code instead of a control command.
        DeviceMessage.create().readDeviceCode(this, devType, si, ml, op, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                String responseObj = data.toJSONString();
                clotheshorseResponse = gson.fromJson(responseObj, ClotheshorseResponse.class);
                result.postValue(clotheshorseResponse);
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorNo) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorNo));
                clotheshorseResponse = null;
                result.postValue(null);
            }
        });
        return result;
    }
}

/*
 * Controls one gas valve and mirrors its open or closed state in gasOn. The constructor registers
 * a device-info listener, which sets gasOn from matching push messages. turnOn, turnOff and toggle
 * all go through setGasState, which sends "on" or "off". After a successful command, gasOn is
 * updated at once only when stateSynced is true; otherwise a toast is shown and the listener
 * applies the change later. queryState reads the valve's state once and writes gasOn from the
 * reply.
 */
package com.ixdavo.smarthome.ui.device.security.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.bean.gwresponse.OneKeySwitchResponse;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 燃气阀门
 */
public class GasManipulatorControllerViewModel extends BaseControllerViewModel {
    public ObservableBoolean stateSynced = new ObservableBoolean();//为true时控制成功后立即更新gasOn
    public ObservableBoolean gasOn = new ObservableBoolean(); //状态，true：开启，false：关闭

    public GasManipulatorControllerViewModel(Application application) {
        super(application);
        // The listener is registered in the constructor, before any device is set, so onMessage
        // drops every message until deviceItem is non-null.
        registerDeviceInfoListener();
    }

    public void registerDeviceInfoListener() {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject data) {
                if (deviceItem == null) return;
                DeviceCallbackBean bean = gson.fromJson(data.toJSONString(), DeviceCallbackBean.class);
                // A message applies only when its type, device number and channel all match this
                // valve; messages for other devices are ignored.
                if (bean != null && bean.getDevType() == devType && bean.getDevNo() == deviceItem.getDeviceNum().intValue()
                        && bean.getDevCh() == deviceItem.getDeviceChannel().intValue()) {
                    int msg = bean.getMsg();
                    // The 0xFFFF value is skipped, so gasOn keeps its value. For message type 0, a
                    // msg of 1 means open and any other value means closed.
                    if (msg == 0xFFFF) return;
                    if (bean.getMsgType() == 0) {
                        gasOn.set(msg == 0x01);
                    }
                }
            }
        });
    }

    /**
     * 打开燃气阀门
     */
    public void turnOn() {
        setGasState(true);
    }

    /**
     * 设置燃气阀门的状态
     */
    public void setGasState(boolean on) {
        String state = on ? "on" : "off";
        showDefaultLoading();
        // Uses deviceItem without a null check, so a device must be set before any control call.
        DeviceMessage.create().controlDeviceCommand(this, devType, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(), state, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        if (stateSynced.get()) {
                            //界面立即更新状态
                            gasOn.set(on);
                        } else {
                            //界面不立即更新状态，收到设备消息（TYPE_OF_DEVICE_INFO）时再写入gasOn
                            showToast(getString(on ? R.string.toast_gas_open_note :
                                    R.string.toast_gas_close_note));
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String s, int error) {
                        dismissLoading();
                        String message = ErrorMessages.getErrorMessage(error);
                        showToast(message);
                    }
                });
    }

    /**
     * 当前处于打开状态时，关闭阀门；状态为关闭时，打开阀门
     */
    public void toggle() {
        // The target state is the inverse of gasOn as last known, so a pending command or a missed
        // push message can make it repeat the current state.
        boolean newState = !gasOn.get();
        setGasState(newState);
    }

    /**
     * 关闭燃气阀门
     */
    public void turnOff() {
        setGasState(false);
    }

    /**
     * 查询阀门状态
     */
    public void queryState() {
        // Without a device or device type, this returns before showing loading, and gasOn is left
        // unchanged.
        if (deviceItem == null || deviceItem.getDeviceType() == null) return;
        showDefaultLoading();
        int hexCode = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        List<DevState> devStates = new ArrayList<>();
        DevState state = new DevState(hexCode, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel());
        devStates.add(state);
        DeviceMessage.create().readDevices(this, devStates, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                OneKeySwitchResponse response = gson.fromJson(jsonObject.toJSONString(), OneKeySwitchResponse.class);
                if (response == null) return;
                //没有devList时直接使用第一级的设备状态
                List<OneKeySwitchResponse.DeviceState> devList = response.getDevList();
                // A non-empty devList wins and only its first entry counts; otherwise the
                // top-level state is used. In both cases, 1 means open.
                if (devList != null && devList.size() > 0) {
                    gasOn.set(devList.get(0).getState() == 0x01);
                } else {
                    gasOn.set(response.getState() == 0x01);
                }
            }

            @Override
            public void onError(JSONObject jsonObject, String s, int error) {
                // On a failed read, gasOn keeps its old value, and a toast shows the message for
                // the error code.
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(error));
            }
        });
    }
}

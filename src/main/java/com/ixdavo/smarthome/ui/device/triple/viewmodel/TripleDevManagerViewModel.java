/*
 * Manages a heater's low- and high-temperature protection settings. bindHeaterDevice stores the
 * device and reads its state from the gateway. The reply is parsed into a cached DeviceState, and
 * its protection fields are copied to observables and to a one-shot event. User changes go back
 * through sendHeaterCommand as airHeater actions on the bound device, so bindHeaterDevice must be
 * called first or nothing is sent.
 */
package com.ixdavo.smarthome.ui.device.triple.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

/**
 * 三联供地暖管理 ViewModel。
 * <p>
 * 控制地暖的低限温保护和高限温数值。
 */
public class TripleDevManagerViewModel extends SmartBaseViewModel {

    /** 低限温保护开关状态 */
    public ObservableBoolean lowTempProtectOn = new ObservableBoolean();

    /** 单次事件：低限温保护开关状态变化 */
    public SingleLiveEvent<Boolean> lowTempProtectEvent = new SingleLiveEvent<>();

    /** 高限温保护值（℃） */
    public ObservableInt highTempProtect = new ObservableInt();

    private DeviceItemBean hostDevice;
    private DeviceItemBean heaterDevice;
    /**
     * Last heater state parsed from a read reply. It is kept across replies that carry another
     * device type.
     */
    private TripleDevStateResponse.DeviceState heaterState;

    public TripleDevManagerViewModel(Application application) {
        super(application);
    }

    /**
     * 解析网关返回的设备状态，并缓存地暖状态。
     *
     * @param data       网关返回的原始 JSONObject
     * @param deviceType 设备类型
     */
    private void handleStateResponse(JSONObject data, String deviceType) {
        // The fastjson object is turned back into JSON text and parsed into the response type with
        // gson.
        com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse resp = gson.fromJson(data.toJSONString(), com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse.class);

        if (resp != null) {
            List<TripleDevStateResponse.DeviceState> devList = resp.getDevList();
            if (devList != null && devList.size() > 0) {
                // Only the first list entry is used. Only a type in the 0800 group updates
                // heaterState, so replies for other types leave the previous state in place.
                TripleDevStateResponse.DeviceState state = devList.get(0);
                if (DeviceTypeUtils.isCode0800Group(deviceType)) {
                    heaterState = state;
                } else if (DeviceTypeUtils.isPrefix46(deviceType)) {
                } else if (DeviceTypeUtils.isPrefix47(deviceType)) {
                }
            } else {
                // 无 devList 时从响应顶层字段构造状态
                if (DeviceTypeUtils.isCode0800Group(deviceType)) {
                    // Handles replies without a device list by building the state from the
                    // top-level fields.
                    heaterState = toDeviceState(resp);
                } else if (DeviceTypeUtils.isPrefix46(deviceType)) {
                } else if (DeviceTypeUtils.isPrefix47(deviceType)) {
                }
            }
        }

        // Runs on every reply, even when nothing changed, so the last heater state is applied
        // again and the event fires again.
        applyState();
    }

    /**
     * 将响应顶层字段转为 DeviceState 对象。
     * @param response 响应数据
     * @return 设备状态
     */
    private TripleDevStateResponse.DeviceState toDeviceState(TripleDevStateResponse response) {
        // DeviceState is an inner class, so a throwaway response instance is created to own it.
        // Only the nine fields below are carried over.
        TripleDevStateResponse.DeviceState state = new TripleDevStateResponse().new DeviceState();

        state.setPowerOn(response.getPowerOn());
        state.setSpeed(response.getSpeed());
        state.setTempDesire(response.getTempDesire());
        state.setLowTempProtectEnable(response.getLowTempProtectEnable());
        state.setHighTempProtect(response.getHighTempProtect());
        state.setMode(response.getMode());
        state.setErrorCode(response.getErrorCode());
        state.setPanelStatus(response.getPanelStatus());
        state.setPanelLocked(response.getPanelLocked());
        return state;
    }

    /**
     * 将地暖状态字段应用到 UI 绑定字段上。
     */
    private void applyState() {
        // With no heater state, the observables keep their previous values and no event is posted.
        if (heaterState != null) {
            int enable = heaterState.getLowTempProtectEnable();
            lowTempProtectOn.set(enable == 1);
            highTempProtect.set(heaterState.getHighTempProtect());
            // Posted as well as set, so observers of the event get one notification for each
            // applied reply.
            lowTempProtectEvent.postValue(enable == 1);
        }
    }

    /**
     * 发送地暖控制指令的通用方法。
     * @param action 操作类型
     * @param value 值
     */
    public void sendHeaterCommand(String action, int value) {
        // Without a bound device or type, nothing is sent and no error is shown.
        if (heaterDevice == null || heaterDevice.getDeviceType() == null) return;
        int type = DeviceTypeUtils.parseHexCode(heaterDevice.getDeviceType());
        DeviceMessage.create().controlDeviceOper(this, type, heaterDevice.getDeviceNum(),
                heaterDevice.getDeviceChannel(), heaterDevice.getDeviceCode(), "airHeater", action, value, null);
    }

    /**
     * 设置低限温保护开关。
     * @param enable true=开启，false=关闭
     */
    public void setLowTempProtect(boolean enable) {
        // The observable changes before the command is sent. With a null callback, nothing here
        // reverts it if the command fails.
        lowTempProtectOn.set(enable);
        sendHeaterCommand("enableLowTempProtect", enable ? 1 : 0);
    }

    /**
     * 从网关查询地暖设备当前状态，初始化低限温保护开关。
     * @param device 地暖设备
     */
    public void bindHeaterDevice(DeviceItemBean device) {
        // Stored before the checks, so passing null unbinds the device and later commands do
        // nothing.
        this.heaterDevice = device;
        if (device == null || device.getDeviceType() == null) return;
        final String deviceType = device.getDeviceType();
        int type = DeviceTypeUtils.parseHexCode(deviceType);
        int backupGw = device.getDeviceNum();
        int deviceId = device.getDeviceChannel();
        int deviceCode = device.getDeviceCode();
        // Loading is dismissed on both the success path and the error path.
        showDefaultLoading();
        DeviceMessage.create().readDeviceCode(this, type, backupGw, deviceId, deviceCode, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoading();
                handleStateResponse(json, deviceType);
            }

            @Override
            public void onError(JSONObject json, String client, int code) {
                dismissLoading();
                // On error the cached state is not touched, so the switch keeps its current value.
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    /** 设置主机设备引用 */
    public void setHostDevice(DeviceItemBean d) {
        this.hostDevice = d;
    }

    /** 应用高限温保护设置 */
    public void applyHighTempProtect() {
        // Sends whatever highTempProtect holds now, whether it came from the last applied reply or
        // was set later.
        sendHeaterCommand("setHighTempProtect", highTempProtect.get());
    }
}

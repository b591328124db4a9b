/*
 * Edits a sound-and-light alarm's settings. It holds the alarm state, warning mode, strobe,
 * duration and siren level in fields, and exposes observable flags that say which controls are
 * editable. loadState reads the device and copies its reply into the fields. Each setter changes
 * one field and then pushSettings sends all of them, so loadState should succeed before any
 * setter; otherwise the defaults (0, 0, 0, duration 0, level 1) go out with the change.
 * refreshEnableFlags recomputes the editable flags from the device's type and model.
 */
package com.ixdavo.smarthome.ui.device.security.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.gwresponse.SoundLightAlarmResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class SoundLightAlarmManagerViewModel extends SmartBaseViewModel {
    private DeviceItemBean deviceItem;

    private int alarmState = 0; //0：关闭，1：开启
    private int warningMode = 0;//0或1
    private int strobe = 0;      //0：关闭，1：开启
    private int warningDuration = 0; //报警时长
    /**
     * Unlike the other fields, this starts at 1, so an unloaded push sends level 1.
     */
    private int sirenLevel = 1; //报警器音量等级，默认为1
    public ObservableBoolean stateEnabled = new ObservableBoolean(true);
    public ObservableBoolean warningModeEnabled = new ObservableBoolean(true);
    public ObservableBoolean strobeEnabled = new ObservableBoolean(true);
    public ObservableBoolean durationEnabled = new ObservableBoolean(true);
    public ObservableBoolean sirenLevelEnabled = new ObservableBoolean(true);

    public SoundLightAlarmManagerViewModel(Application application) {
        super(application);
    }

    private boolean isModelSupported() {
        // With no device set this returns false, so no controls are disabled.
        return deviceItem != null ? DeviceTypeUtils.isWarningDeviceEf(deviceItem.getDeviceType(),
                deviceItem.getDevModleId()) : false;
    }

    private void pushSettings() {
        // Every setter resends all fields in this order: state, mode, siren level, strobe, the
        // fixed 1 and 50, then duration. A reply is ignored; an error is shown.
        DeviceMessage.create().setSiren(this, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(), alarmState, warningMode,
                sirenLevel, strobe, 1, 50, warningDuration, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String s, int i) {
                        showToast(ErrorMessages.getErrorMessage(i));
                    }
                });
    }

    public int getStrobe() {
        return strobe;
    }

    /**
     * 设置设备信息
     *
     * @param deviceItem 设备信息
     */
    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }

    /**
     * The duration is stored and sent as given; no range check is made here.
     */
    public void setWarningDuration(int warningDuration) {
        this.warningDuration = warningDuration;
        pushSettings();
    }

    public void setAlarmState(boolean alarmState) {
        this.alarmState = alarmState ? 1 : 0;
        pushSettings();
    }

    public void setWarningMode(boolean warningMode) {
        this.warningMode = warningMode ? 1 : 0;
        pushSettings();
    }

    public void setSirenLevel(int sirenLevel) {
        this.sirenLevel = sirenLevel;
        pushSettings();
    }

    public void setStrobe(boolean strobe) {
        this.strobe = strobe ? 1 : 0;
        pushSettings();
    }

    public SingleLiveEvent<Boolean> loadState() {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        showDefaultLoading();
        // The reply is parsed as a siren response even though the read goes through readDefence.
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().readDefence(this, deviceType, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        SoundLightAlarmResponse response = gson.fromJson(jsonObject.toJSONString(),
                                SoundLightAlarmResponse.class);
                        alarmState = response.getState();
                        // Any positive warning mode becomes 1, and zero or a negative value
                        // becomes 0. State, strobe, duration and siren level are copied as
                        // received.
                        warningMode = response.getWarningMode() > 0 ? 1 : 0;
                        strobe = response.getStrobe();
                        warningDuration = response.getWarningDuration();
                        sirenLevel = response.getSirenLevel();
                        result.postValue(true);
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String s, int i) {
                        dismissLoading();
                        // On error the fields keep their previous values, and the caller sees
                        // false.
                        result.postValue(false);
                    }
                });
        return result;
    }

    public int getWarningDuration() {
        return warningDuration;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public int getWarningMode() {
        return warningMode;
    }

    public int getSirenLevel() {
        return sirenLevel;
    }

    /**
     * Every flag is reset to true first, so a device that no longer matches the model check gets
     * all its controls back. A null device leaves the flags as they were.
     */
    public void refreshEnableFlags() {
        if (deviceItem == null) {
            return;
        }

        stateEnabled.set(true);
        warningModeEnabled.set(true);
        strobeEnabled.set(true);
        durationEnabled.set(true);
        sirenLevelEnabled.set(true);

        if (isModelSupported()) {
            // For matching models, only the alarm state and siren level are locked; mode, strobe
            // and duration stay editable.
            stateEnabled.set(false);
            sirenLevelEnabled.set(false);
        }
    }
}

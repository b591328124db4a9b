/*
 * Backs an air-switch protection settings screen. The public observable flags and texts are bound
 * to the view, and the private apply methods send a circuit-breaker command for one protection
 * type through DeviceMessage. Callers first hand in the device with setDeviceItem and the last
 * electrical reading with setElectricalResponse, and applyOperation then routes a protection code
 * to the matching apply method. On success a method updates its bound text, writes the new operate
 * value back into the shared reading and posts that reading on the live bus; on failure only a
 * toast is shown. setMode decides which protection switches the view enables.
 */
package com.ixdavo.smarthome.ui.device.airswitch.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.AirSwitchElectricalResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.AirSwitchElectricalEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class AirSwitchSettingViewModel extends SmartBaseViewModel {
    /**
     * Target of every command; while it is null each apply method returns at once, without showing
     * loading or sending anything.
     */
    private DeviceItemBean deviceItem;
    /**
     * Last electrical reading, shared with bus subscribers: successful commands write their
     * operate value into this object, and postResponseUpdate posts the same object.
     */
    private AirSwitchElectricalResponse electricalResponse;

    /**
     * Enable flags bound by the view; only refreshEnabledFlags changes them, and only to true,
     * according to mode.
     */
    public ObservableBoolean leakageProtectEnabled = new ObservableBoolean(false);//漏电保护使能
    public ObservableBoolean overPowerProtectEnabled = new ObservableBoolean(false);//过功率保护使能
    public ObservableBoolean higVolProtectEnabled = new ObservableBoolean(false);//过压保护使能
    public ObservableBoolean overLoadProtectEnabled = new ObservableBoolean(false);//过载保护使能
    public ObservableBoolean lowVolProtectEnabled = new ObservableBoolean(false);//欠压保护使能
    public ObservableBoolean switchEnabled = new ObservableBoolean(false);

    /**
     * Label for each protection's current operate value, always produced by getOperateText, so a
     * value outside 0 to 3 shows as an empty string.
     */
    public ObservableField<String> overLoadProtectText = new ObservableField<>();
    public ObservableField<String> overPowerProtectText = new ObservableField<>();
    public ObservableField<String> lowVolProtectText = new ObservableField<>();
    public ObservableField<String> higVolProtectText = new ObservableField<>();
    public ObservableField<String> leakageProtectText = new ObservableField<>();
    public ObservableField<String> higTempProtectText = new ObservableField<>();

    /**
     * Read by refreshEnabledFlags; the default 0 matches no branch there, so every flag keeps its
     * initial false.
     */
    private int mode = 0;

    /**
     * Sends the leakage protection command with its own three fixed integers and the chosen
     * operate value; the other apply methods repeat these steps with their own code string,
     * integers, text field and response setter.
     */
    private void applyLeakageProtect(int operate) {
        if (deviceItem == null)
            return;
        // Loading is shown only after the null check, and both callbacks dismiss it, so every
        // command that is sent ends the spinner.
        showDefaultLoading();
        // The bean's device type is converted to an int by DeviceTypeUtils before it goes into the
        // command.
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        // Besides the device number, channel and code, the command carries the protection code
        // string, three integers fixed for this protection and the operate value; the view model
        // itself is passed as the first argument.
        DeviceMessage.create().setCircuitBreaker(this,
                deviceType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(),
                "leakageProtect",
                0,
                50,
                0,
                operate,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_execute_success));
                        // The label is set from the requested operate value; the response body is
                        // not read.
                        leakageProtectText.set(getOperateText(operate));
                        // Writing the value back keeps the shared reading in step, so a later
                        // refreshTexts and any bus subscriber see the new value; with no reading
                        // set nothing is updated or posted.
                        if (electricalResponse != null)
                            electricalResponse.setLiOper(operate);
                        // Posted after the write-back so subscribers receive the updated value.
                        postResponseUpdate();
                    }

                    @Override
                    public void onError(JSONObject response, String des, int errorCode) {
                        // On error the labels and the reading stay unchanged; the toast text comes
                        // from the error code, and the description is ignored.
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });

    }

    /**
     * Same flow as applyLeakageProtect for over-power protection, writing back through setpOper.
     */
    private void applyOverPowerProtect(int operate) {
        if (deviceItem == null)
            return;
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this,
                deviceType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(),
                "overPowerProtect",
                150,
                110,
                30,
                operate,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_execute_success));
                        overPowerProtectText.set(getOperateText(operate));
                        if (electricalResponse != null)
                            electricalResponse.setpOper(operate);
                        postResponseUpdate();
                    }

                    @Override
                    public void onError(JSONObject response, String des, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });

    }

    /**
     * Same flow for high-voltage protection, writing back through setHvOper.
     */
    private void applyHigVolProtect(int operate) {
        if (deviceItem == null)
            return;
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this,
                deviceType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(),
                "higVolProtect",
                270,
                260,
                6,
                operate,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_execute_success));
                        higVolProtectText.set(getOperateText(operate));
                        if (electricalResponse != null)
                            electricalResponse.setHvOper(operate);
                        postResponseUpdate();
                    }

                    @Override
                    public void onError(JSONObject response, String des, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });

    }

    /**
     * Same flow for over-load protection, writing back through setiOper.
     */
    private void applyOverLoadProtect(int operate) {
        if (deviceItem == null)
            return;
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this,
                deviceType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(),
                "overLoadProtect",
                125,
                113,
                15,
                operate,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_execute_success));
                        overLoadProtectText.set(getOperateText(operate));
                        if (electricalResponse != null)
                            electricalResponse.setiOper(operate);
                        postResponseUpdate();
                    }

                    @Override
                    public void onError(JSONObject response, String des, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });

    }

    /**
     * Same flow for high-temperature protection, writing back through settOper; unlike the others
     * it has no enable flag in this class.
     */
    private void applyHigTempProtect(int operate) {
        if (deviceItem == null)
            return;
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this,
                deviceType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(),
                "higTempProtect",
                80,
                75,
                30,
                operate,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_execute_success));
                        higTempProtectText.set(getOperateText(operate));
                        if (electricalResponse != null)
                            electricalResponse.settOper(operate);
                        postResponseUpdate();
                    }

                    @Override
                    public void onError(JSONObject response, String des, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });

    }

    /**
     * Same flow for low-voltage protection, writing back through setLvOper.
     */
    private void applyLowVolProtect(int operate) {
        if (deviceItem == null)
            return;
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this,
                deviceType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(),
                "lowVolProtect",
                160,
                180,
                3,
                operate,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_execute_success));
                        lowVolProtectText.set(getOperateText(operate));
                        if (electricalResponse != null)
                            electricalResponse.setLvOper(operate);
                        postResponseUpdate();
                    }

                    @Override
                    public void onError(JSONObject response, String des, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });

    }

    public AirSwitchSettingViewModel(Application application) {
        super(application);
    }

    /**
     * Maps an operate value to its string resource. Each of 0 to 3 has one; any other value, such
     * as -1 or 4, falls through the switch and yields an empty string.
     */
    public String getOperateText(int operate) {
        String operateText = "";
        switch (operate) {
            case 0:
                operateText = getString(R.string.air_switch_operate_0);
                break;
            case 1:
                operateText = getString(R.string.air_switch_operate_1);
                break;
            case 2:
                operateText = getString(R.string.air_switch_operate_2);
                break;
            case 3:
                operateText = getString(R.string.air_switch_operate_3);
                break;
        }
        return operateText;

    }

    /**
     * Storing the reading immediately relabels all six protections from it, so the view shows the
     * device's state before any command is sent.
     */
    public void setElectricalResponse(AirSwitchElectricalResponse electricalResponse) {
        this.electricalResponse = electricalResponse;
        refreshTexts();
    }

    /**
     * Changing the mode recomputes the enable flags at once.
     */
    public void setMode(int mode) {
        this.mode = mode;
        refreshEnabledFlags();
    }

    /**
     * Dispatches on the exact protection code; an unknown code matches no case and does nothing,
     * with no loading and no toast.
     */
    public void applyOperation(String code, int operate) {
        switch (code) {
            case "higVolProtect":// 过压保护
                applyHigVolProtect(operate);
                break;
            case "lowVolProtect":// 欠压保护
                applyLowVolProtect(operate);
                break;
            case "leakageProtect":// 漏电保护
                applyLeakageProtect(operate);
                break;
            case "overLoadProtect":// 过载保护
                applyOverLoadProtect(operate);
                break;
            case "overPowerProtect":// 过功率保护
                applyOverPowerProtect(operate);
                break;
            case "higTempProtect":// 过温保护
                applyHigTempProtect(operate);
                break;
        }
    }

    /**
     * Does nothing while no reading is set; otherwise each text comes from its own operate getter,
     * for example over-load from getiOper.
     */
    private void refreshTexts() {
        if (electricalResponse != null) {
            overLoadProtectText.set(getOperateText(electricalResponse.getiOper()));
            overPowerProtectText.set(getOperateText(electricalResponse.getpOper()));
            lowVolProtectText.set(getOperateText(electricalResponse.getLvOper()));
            higVolProtectText.set(getOperateText(electricalResponse.getHvOper()));
            leakageProtectText.set(getOperateText(electricalResponse.getLiOper()));
            higTempProtectText.set(getOperateText(electricalResponse.gettOper()));
        }
    }

    /**
     * Each higher mode enables a superset: 1 turns on leakage and switch, 2 adds high-voltage,
     * over-load and over-power, and 3 adds low-voltage. Flags are only set to true here, so a
     * later call with a lower mode turns none of them off.
     */
    private void refreshEnabledFlags() {
        if (mode == 1) {
            leakageProtectEnabled.set(true);
            switchEnabled.set(true);
        } else if (mode == 2) {
            leakageProtectEnabled.set(true);
            switchEnabled.set(true);
            higVolProtectEnabled.set(true);
            overLoadProtectEnabled.set(true);
            overPowerProtectEnabled.set(true);
        } else if (mode == 3) {
            leakageProtectEnabled.set(true);
            switchEnabled.set(true);
            higVolProtectEnabled.set(true);
            overLoadProtectEnabled.set(true);
            overPowerProtectEnabled.set(true);
            lowVolProtectEnabled.set(true);
        }
    }

    /**
     * Posts the shared reading under AirSwitchElectricalEvent.TAG; with no reading set, nothing is
     * posted.
     */
    private void postResponseUpdate() {
        AirSwitchElectricalResponse response = getElectricalResponse();
        if (response != null) {
            liveBus.post(AirSwitchElectricalEvent.TAG, new AirSwitchElectricalEvent(response));
        }
    }

    /**
     * Needed before any command can be sent; see the null checks in the apply methods.
     */
    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }

    public AirSwitchElectricalResponse getElectricalResponse() {
        return electricalResponse;
    }
}

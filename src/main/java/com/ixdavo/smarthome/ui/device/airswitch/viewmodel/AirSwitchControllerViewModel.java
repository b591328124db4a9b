/*
 * Drives the detail screen of one air switch by sending read and write commands for the current
 * deviceItem through DeviceMessage, and exposes the results as SingleLiveEvent values and
 * observable fields. A refresh is a two-step chain: requestElectrical stores the electrical
 * reading, and 500 ms later requestRated stores the rated values, recomputes currentText and
 * powerText, and posts true on the shared resultData. Power toggling and the protection settings
 * each return a fresh event that their callback fills. fetchAirSwitchBean reads the device code,
 * and AirSwitchBeanCallback with ConvertRunnable turns the stored reply into an AirSwitchBean.
 * Every command needs deviceItem to be set, otherwise it only shows the device error toast.
 */
package com.ixdavo.smarthome.ui.device.airswitch.viewmodel;

import android.app.Application;
import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AirSwitchBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.AirSwitchElectricalResponse;
import com.ixdavo.lib.bean.gwresponse.AirSwitchRatedResponse;
import com.ixdavo.lib.bean.gwresponse.AirSwitchResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

import java.util.Locale;

public class AirSwitchControllerViewModel extends BaseControllerViewModel {

    /**
     * These hold the last replies from the gateway. Each is cleared to null just before its read
     * is sent, so null means the reply has not arrived yet or the read failed.
     */
    public AirSwitchElectricalResponse electricalResponse;
    public AirSwitchRatedResponse ratedResponse;
    public AirSwitchResponse airSwitchResponse;

    public int lastCode;

    public ObservableBoolean overPowerEnabled = new ObservableBoolean();
    public ObservableBoolean overLoadEnabled = new ObservableBoolean();
    public ObservableBoolean leakageEnabled = new ObservableBoolean();
    public ObservableBoolean powerOn = new ObservableBoolean();

    public ObservableField<String> powerText = new ObservableField<>("");
    public ObservableField<String> currentText = new ObservableField<>("");

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view model. Both delayed steps run on that looper.
     */
    final Handler delayHandler = new Handler();
    /**
     * Shared by every refresh. refreshElectrical returns this same instance, so observers of one
     * refresh also receive later results.
     */
    private final SingleLiveEvent<Boolean> resultData = new SingleLiveEvent<>();

    public AirSwitchControllerViewModel(Application application) {
        super(application);
    }

    /**
     * Shows the device error toast and returns false when no device is bound. The callers then
     * return an event that never receives a value.
     */
    private boolean checkDevice() {
        if (deviceItem == null) {
            showToast(getString(R.string.toast_device_error));
            return false;
        }
        return true;
    }

    /**
     * Turns a raw reply into display strings using the default locale, so the decimal mark follows
     * the user's settings. A null reply gives null, which ConvertRunnable posts as is.
     */
    final AirSwitchBean toAirSwitchBean(AirSwitchResponse electrical) {
        if (electrical == null) {
            return null;
        }

        AirSwitchBean bean = new AirSwitchBean();
        bean.setPowerOn(electrical.getPowerOn());
        bean.setDevNo(electrical.getDevNo());
        bean.setDevCh(electrical.getDevCh());
        bean.setCode(electrical.getCode());
        bean.setDevType(electrical.getDevType());
        bean.setElectricity(String.format(Locale.getDefault(), "%.1f", electrical.getElectricalValue()));
        // Power is divided by 1000 and kept to three decimals, so 1500 becomes 1.500 in an English
        // locale.
        bean.setPower(String.format(Locale.getDefault(), "%.3f", electrical.getPowerValue() * 1.0 / 1000));
        bean.setCurrent(String.format(Locale.getDefault(), "%.3f", electrical.getiValue()));
        bean.setVoltage(String.format(Locale.getDefault(), "%.1f", electrical.getvValue()));
        bean.setLeakageCurrent(electrical.getiLeakage() / 100 + "");
        bean.setTemp(electrical.getTemp() + "");
        bean.setCirtType(electrical.getCirtType());

        return bean;
    }

    /**
     * First step of a refresh. On success it schedules requestRated 500 ms later on delayHandler.
     * On failure it hides loading and shows the error, but posts nothing to resultData.
     */
    private void requestElectrical() {
        if (deviceItem == null) {
            showToast(getString(R.string.toast_device_error));
            resultData.postValue(false);
            return;
        }
        electricalResponse = null;
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int devNo = deviceItem.getDeviceNum();
        int devCh = deviceItem.getDeviceChannel();
        int code = deviceItem.getDeviceCode();
        DeviceMessage.create().readCircuitBreakerParam(this, deviceType, devNo, devCh, code, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                String json = response.toJSONString();
                electricalResponse = gson.fromJson(json, AirSwitchElectricalResponse.class);
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestRated();
                    }
                }, 500);
            }

            @Override
            public void onError(JSONObject response, String topic, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    /**
     * Second step of a refresh, scheduled only from the success path of requestElectrical. On
     * success it stores the rated values, recomputes the derived texts and posts true on
     * resultData.
     */
    private void requestRated() {
        if (deviceItem == null) {
            showToast(getString(R.string.toast_device_error));
            resultData.postValue(false);
            return;
        }
        ratedResponse = null;
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int devNo = deviceItem.getDeviceNum();
        int devCh = deviceItem.getDeviceChannel();
        int code = deviceItem.getDeviceCode();
        DeviceMessage.create().readNominalVolCurrent(this, deviceType, devNo, devCh, code, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                String json = response.toJSONString();
                ratedResponse = gson.fromJson(json, AirSwitchRatedResponse.class);
                // This call must come after the assignment above, because updateDerivedValues
                // makes no change while either reply is null.
                updateDerivedValues();
                resultData.postValue(true);
            }

            @Override
            public void onError(JSONObject response, String topic, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    /**
     * Sends any circuit-breaker command string with its four numeric arguments set to 0. The event
     * gets true on success and false on failure.
     */
    public SingleLiveEvent<Boolean> sendCommand(String cmd) {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (!checkDevice()) {
            return result;
        }
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this, deviceType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), cmd, 0, 0, 0, 0, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject response, String topic, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
                result.postValue(false);
            }
        });
        return result;
    }

    /**
     * Optimistic toggle: powerOn is flipped before the command is sent, so bound views change at
     * once, and it is flipped back if the gateway reports an error.
     */
    public SingleLiveEvent<Boolean> togglePower() {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (!checkDevice()) {
            return result;
        }
        showDefaultLoading();
        boolean newVal = !powerOn.get();
        powerOn.set(newVal);
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this, deviceType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), newVal ? "powerOn" : "powerOff", 0, 0, 0, 0, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                // Posts the new state, so a successful power-off also yields false, the same value
                // that a failure yields.
                result.postValue(newVal);
            }

            @Override
            public void onError(JSONObject response, String topic, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
                powerOn.set(!newVal);
                result.postValue(false);
            }
        });
        return result;
    }

    /**
     * Sends the over-power protection value together with three fixed extra arguments. It goes
     * ahead when at least one of the two refresh replies is present, and refuses only when both
     * are null.
     */
    public SingleLiveEvent<Boolean> setOverPowerProtect(int value) {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (!checkDevice()) {
            return result;
        }
        if (electricalResponse == null && ratedResponse == null) {
            showToast(getString(R.string.toast_dev_state_error));
            return result;
        }
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this, deviceType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "overPowerProtect", value, 110, 30, 3, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                showToast(getString(R.string.toast_execute_success));
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject response, String topic, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
                result.postValue(false);
            }
        });
        return result;
    }

    /**
     * Same flow as setOverPowerProtect, but for overload protection and with its own fixed extra
     * arguments.
     */
    public SingleLiveEvent<Boolean> setOverLoadProtect(int value) {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (!checkDevice()) {
            return result;
        }
        if (electricalResponse == null && ratedResponse == null) {
            showToast(getString(R.string.toast_dev_state_error));
            return result;
        }
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setCircuitBreaker(this, deviceType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "overLoadProtect", value, 113, 15, 3, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                showToast(getString(R.string.toast_execute_success));
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject response, String topic, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
                result.postValue(false);
            }
        });
        return result;
    }

    /**
     * Starts the two-step read and returns resultData. That event gets true once both replies have
     * arrived, or false straight away when no device is bound.
     */
    public SingleLiveEvent<Boolean> refreshElectrical() {
        requestElectrical();
        return resultData;
    }

    /**
     * Reads the switch's full state. AirSwitchBeanCallback stores the reply and, after a 500 ms
     * delay, posts the converted bean. It posts null on error, and null is also posted here when
     * no device is bound.
     */
    public SingleLiveEvent<AirSwitchBean> fetchAirSwitchBean() {
        final SingleLiveEvent<AirSwitchBean> result = new SingleLiveEvent<>();
        if (deviceItem == null) {
            showToast(getString(R.string.toast_device_error));
            result.postValue(null);
            return result;
        }
        airSwitchResponse = null;
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int devNo = deviceItem.getDeviceNum();
        int devCh = deviceItem.getDeviceChannel();
        int code = deviceItem.getDeviceCode();

        showDefaultLoading();

        DeviceMessage.create().readDeviceCode(this, deviceType, devNo, devCh, code, new AirSwitchBeanCallback(this, result));

        return result;
    }

    /**
     * Example: nIValue 63, ia 50, nVolValue 220 and pa 50 give currentText 63 times 0.50 = 31.50
     * and powerText 63 times 220 times 0.50 / 1000 = 6.93. Both texts stay unchanged until the
     * electrical and rated replies are both present.
     */
    public void updateDerivedValues() {
        if (electricalResponse == null || ratedResponse == null) {
            return;
        }

        // Scales the rated values by the reported ratios (hundredths)
        int ia = electricalResponse.getiActValue();
        int pa = electricalResponse.getpActValue();
        int nIValue = ratedResponse.getnIValue();
        int nVolValue = ratedResponse.getnVolValue();
        currentText.set(String.format(Locale.getDefault(), "%.2f", nIValue * (ia * 1.0 / 100)));
        powerText.set(String.format(Locale.getDefault(), "%.2f", nIValue * nVolValue * (pa * 1.0 / 100) / 1000.0));
    }
}

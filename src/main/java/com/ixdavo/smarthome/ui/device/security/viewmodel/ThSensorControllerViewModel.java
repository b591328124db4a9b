/*
 * Backs the temperature-and-humidity sensor screen. loadSensorInfo reads the device, sets the
 * enabled switch, and stores the readings as strings before signalling sensorLoaded. toggleSensor
 * flips enabled before the reply arrives and restores it on failure. fetchHistoryDetail loads the
 * history for a given number of days through the model and delivers it as a one-shot event.
 * getSensorColor maps a sensor type to the same colours the chart view model uses.
 */
package com.ixdavo.smarthome.ui.device.security.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.gwresponse.ThSensorResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

/**
 * 温湿度传感器
 */
public class ThSensorControllerViewModel extends BaseControllerViewModel {
    /**
     * Both stay null until loadSensorInfo succeeds and sensorLoaded fires with true.
     */
    public String temperature, humidity;
    public SingleLiveEvent<Boolean> sensorLoaded = new SingleLiveEvent<>(); //标记温湿度加载完成
    public ObservableBoolean enabled = new ObservableBoolean(); //开关状态

    public ThSensorControllerViewModel(Application application) {
        super(application);
    }

    /**
     * enabled is flipped before the command is sent. On error enabled is restored to its previous
     * value and result receives false.
     */
    public SingleLiveEvent<Boolean> toggleSensor() {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        // The device type is parsed from deviceItem, while loadSensorInfo uses the inherited
        // devType field.
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        boolean current = enabled.get();
        // The command is chosen from the state before the flip: an enabled sensor gets "off". The
        // flip on the next line lets the switch move at once.
        String command = current ? "off" : "on";
        enabled.set(!current);
        DeviceMessage.create().controlDefence(this, deviceType,
                deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), command,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        result.postValue(true);
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String s, int i) {
                        enabled.set(current);
                        result.postValue(false);
                    }
                });
        return result;
    }

    /**
     * Like the chart view model, this needs a non-null sensorType, and PM2.5 and unknown types
     * share the default green.
     */
    public String getSensorColor(String sensorType) {
        String color;
        switch (sensorType) {
            case "Temperature":
                color = "#FFA21A";
                break;
            case "Humidity":
                color = "#37A4FC";
                break;
            case "CO2":
                color = "#01B39F";
                break;
            case "PM2.5":
                color = "#54B158";
                break;
            default:
                color = "#54B158";
                break;
        }
        return color;
    }

    public void loadSensorInfo() {
        // No loading indicator is shown here; callers learn the outcome only through sensorLoaded.
        DeviceMessage.create().readDevice(this, devType, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        ThSensorResponse response = gson.fromJson(jsonObject.toString(),
                                ThSensorResponse.class);
                        // Only an enable value of 1 turns the switch on.
                        enabled.set(response.getEnable() == 0x01);
                        // Readings arrive in hundredths: a raw 2345 becomes 23.45f, and the string
                        // "23.45". The float division keeps the fraction that integer division
                        // would lose.
                        float temp = response.getTemp() * 1.0f / 100;
                        float humi = response.getHumi() * 1.0f / 100;
                        temperature = String.valueOf(temp);
                        humidity = String.valueOf(humi);
                        sensorLoaded.postValue(true);
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String s, int i) {
                        // On error, temperature, humidity and enabled keep their previous values.
                        sensorLoaded.postValue(false);
                    }
                });
    }

    /**
     * 请求历史数据
     */
    public SingleLiveEvent<AlarmHistoryDetailBean> fetchHistoryDetail(int days) {
        // Both outcomes dismiss loading; onFail and a success without data set null.
        showDefaultLoading();
        SingleLiveEvent<AlarmHistoryDetailBean> result = new SingleLiveEvent<>();
        // The house, device type, number and channel come from deviceItem, so a device must be set
        // before this call.
        ApiObserver<BaseResponse<AlarmHistoryDetailBean>> observer = model.fetchAlarmDetail(deviceItem.getHouseId(),
                        deviceItem.getDeviceType(), deviceItem.getDeviceNum(),
                        deviceItem.getDeviceChannel(), days)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<BaseResponse<AlarmHistoryDetailBean>>() {
                    @Override
                    public void onFail(String s, String message) {
                        result.setValue(null);
                        showToast(message);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<AlarmHistoryDetailBean> response) {
                        result.setValue(response.getData());
                        dismissLoading();
                    }
                });
        model.registerCloseable(observer);
        return result;
    }
}

/*
 * Holds the data-bound state of the air box detail screen: indoor quality, PM2.5, a PM2.5
 * percentage and the on/off switch, plus outdoor temperature, PM2.5 and quality from cached
 * weather. The fragment feeds it beans through updateAirBoxState and updateOutdoorState. It calls
 * loadAirBox, loadAlarmHistory and switchPower for device and API requests. setDeviceItem has to
 * run first: without a device item, switchPower returns at once and loadAirBox only posts null.
 */
package com.ixdavo.smarthome.ui.device.airbox.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.WeatherBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.AirQualityHelper;

import java.util.ArrayList;
import java.util.List;

public class AirBoxDetailViewModel extends SmartBaseViewModel {

    public ObservableField<String> outdoorTemp = new ObservableField<>("--");      // 室外温度
    public ObservableField<String> outdoorPm25 = new ObservableField<>("--");      // 室外 PM2.5 数值
    public ObservableField<String> outdoorQuality = new ObservableField<>("--");   // 室外 PM2.5 质量描述

    public ObservableInt pm25Index = new ObservableInt(0);
    /**
     * Full scale for pm25Percent, which is the PM2.5 value times 100 divided by this number. So 52
     * gives 20 and 130 gives 50. Values above 260 give more than 100; for example, 300 gives 115.
     */
    public ObservableInt pm25Max = new ObservableInt(260);
    public ObservableInt pm25Percent = new ObservableInt(0);

    public ObservableField<String> quality = new ObservableField<>("--");
    public ObservableField<String> pm25 = new ObservableField<>("--");
    public ObservableBoolean switchOn = new ObservableBoolean();
    public SingleLiveEvent<AirBoxBean> airBoxLiveData = new SingleLiveEvent<>();
    public ObservableInt visibility = new ObservableInt(View.INVISIBLE);
    private DeviceItemBean deviceItem;

    public AirBoxDetailViewModel(Application application) {
        super(application);
    }

    /**
     * 重置空气盒子字段
     */
    private void resetAirBoxFields() {
        // Leaves switchOn as it was, so a failed load does not change the displayed switch.
        quality.set("--");
        pm25.set("--");
        pm25Percent.set(0);
    }

    /**
     * 重置室外天气字段
     */
    private void resetOutdoorFields() {
        outdoorTemp.set("--");
        outdoorPm25.set("--");
        outdoorQuality.set("--");
    }

    /**
     * Sends "on" or "off" to this device through controlDefence. On success, switchOn is toggled
     * locally rather than read back, so it stays correct only if it matched the device before the
     * call. An error shows a toast and leaves the switch as it was.
     */
    public void switchPower(String state) {
        if (deviceItem == null || deviceItem.getDeviceType() == null) {
            return;
        }
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int deviceNum = deviceItem.getDeviceNum();
        int channel = deviceItem.getDeviceChannel();
        DeviceMessage.create().controlDefence(this, deviceType, deviceNum, channel, state, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject message) {
                switchOn.set(!switchOn.get());
            }

            @Override
            public void onError(JSONObject message, String action, int errno) {
                showToast(ErrorMessages.getErrorMessage(errno));
            }
        });
    }

    /**
     * The fragment treats a null result as no weather available.
     */
    public WeatherBean getWeather() {
        return userManager.getWeather();
    }

    /**
     * 更新空气盒子状态
     */
    public void updateAirBoxState(AirBoxBean bean) {
        // A bean whose enable value is 1 turns the switch on. Quality and PM2.5 are copied as
        // strings.
        if (bean != null) {
            bean.getEnable();
            switchOn.set(bean.getEnable() == 1);
            quality.set(bean.getQuality());
            pm25.set(bean.getPm25());

            // 计算 PM2.5 占比
            try {
                // The PM2.5 string must be a whole number: "52" gives 20 percent, while "12.5",
                // "--" or null throw NumberFormatException and give 0. Zero or negative values
                // also give 0.
                int pm25Value = Integer.parseInt(bean.getPm25());
                if (pm25Value > 0) {
                    int max = pm25Max.get();
                    int percent = (pm25Value * 100) / max;
                    pm25Percent.set(percent);
                } else {
                    pm25Percent.set(0);
                }
            } catch (NumberFormatException e) {
                pm25Percent.set(0);
            }

            switchOn.get();
        } else {
            resetAirBoxFields();
        }
    }

    /**
     * 更新室外天气状态
     */
    public void updateOutdoorState(WeatherBean bean) {
        // outdoorTemp takes the weather's C3 value, and the quality text is derived from the PM2.5
        // string. A null bean resets all three fields to "--".
        if (bean != null) {
            String pm25 = bean.getPm25();
            outdoorTemp.set(bean.getC3());
            outdoorPm25.set(pm25);
            outdoorQuality.set(AirQualityHelper.getPm25Quality(pm25));
        } else {
            resetOutdoorFields();
        }
    }

    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }

    /**
     * Shares airBoxLiveData across calls; without a device item it posts null at once. No loading
     * indicator is shown here.
     */
    public SingleLiveEvent<AirBoxBean> loadAirBox() {

        if (deviceItem == null || deviceItem.getDeviceType() == null) {
            airBoxLiveData.postValue(null);
            return airBoxLiveData;
        }

        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        List<DevState> devStates = new ArrayList<>();
        devStates.add(new DevState(deviceType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel()));

        DeviceMessage.create().readDevices(this, devStates, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject message) {
                AirBoxBean airBox = AirQualityHelper.parseFirstAirBox(message);
                // A nonzero errno in the reply shows its message and posts null, so the fragment
                // still marks the load as finished.
                if (airBox.getErrno() == 0) {
                    airBoxLiveData.postValue(airBox);
                } else {
                    showToast(ErrorMessages.getErrorMessage(airBox.getErrno()));
                    airBoxLiveData.postValue(null);
                }
            }

            @Override
            public void onError(JSONObject message, String action, int errno) {
                // Only errno -2 produces a toast, using the toast_gateway_timeout text. Other
                // errors show nothing, but null is posted in every case.
                if (errno == -2) {
                    showToast(getString(R.string.toast_gateway_timeout));
                }
                airBoxLiveData.postValue(null);
            }
        });

        return airBoxLiveData;
    }

    /**
     * Each call creates its own live event. A failure delivers null; success delivers the response
     * data.
     */
    public SingleLiveEvent<AlarmHistoryDetailBean> loadAlarmHistory(long houseId, String devType, int devNo, int devCh, int size) {
        SingleLiveEvent<AlarmHistoryDetailBean> liveData = new SingleLiveEvent<>();
        ApiObserver<BaseResponse<AlarmHistoryDetailBean>> disposable = model.fetchAlarmDetail(houseId, devType, devNo, devCh, size)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<AlarmHistoryDetailBean>>() {
                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<AlarmHistoryDetailBean> bean) {
                        AlarmHistoryDetailBean alarmHistory = bean.getData();
                        liveData.setValue(alarmHistory);
                    }
                });
        model.registerCloseable(disposable);
        return liveData;
    }
}

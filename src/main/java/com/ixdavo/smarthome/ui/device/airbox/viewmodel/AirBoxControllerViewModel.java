/*
 * Reads an air box's current state over the device message channel and fetches its alarm history
 * over the API. Each result goes to the caller through a SingleLiveEvent. Unlike
 * AirBoxDetailViewModel, it shows a loading indicator during the device read and shows an error
 * toast for every failure code.
 */
package com.ixdavo.smarthome.ui.device.airbox.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableLong;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.util.AirQualityHelper;

import java.util.ArrayList;
import java.util.List;

public class AirBoxControllerViewModel extends BaseControllerViewModel{
    public ObservableLong deviceKey = new ObservableLong();
    public SingleLiveEvent<AirBoxBean> airBoxLiveData = new SingleLiveEvent<>();


    public AirBoxControllerViewModel(Application application) {
        super(application);
        // deviceKey starts as the house id held by the base view model.
        deviceKey.set(houseId);
    }

    /**
     * True for null, empty or the "--" placeholder, so callers can tell a real reading from a
     * missing one.
     */
    public boolean isPlaceholder(String value) {
        return TextUtils.isEmpty(value) || "--".equals(value);
    }

    /**
     * Every call reuses the same airBoxLiveData, so observers get each load's result on one event.
     * Without a device item or device type, it posts null at once and sends no request.
     */
    public SingleLiveEvent<AirBoxBean> loadAirBox() {

        if (deviceItem == null || deviceItem.getDeviceType() == null) {
            airBoxLiveData.postValue(null);
            return airBoxLiveData;
        }

        showDefaultLoading();

        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        List<DevState> devStates = new ArrayList<>();
        devStates.add(new DevState(deviceType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel()));
        DeviceMessage.create().readDevices(this, devStates, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject message) {
                AirBoxBean airBox = AirQualityHelper.parseFirstAirBox(message);
                // A nonzero errno inside a successful reply is treated like a transport error: the
                // loading indicator is dismissed, the error message is shown, and null is posted.
                if (airBox.getErrno() == 0) {
                    airBoxLiveData.postValue(airBox);
                } else {
                    dismissLoading();
                    showToast(ErrorMessages.getErrorMessage(airBox.getErrno()));
                    airBoxLiveData.postValue(null);
                }
            }

            @Override
            public void onError(JSONObject message, String action, int errno) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errno));
                airBoxLiveData.postValue(null);
            }
        });

        return airBoxLiveData;
    }

    /**
     * Each call gets a new live event, so fetches running at the same time do not mix. An API
     * failure delivers null; success delivers the response's data, which may itself be null.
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

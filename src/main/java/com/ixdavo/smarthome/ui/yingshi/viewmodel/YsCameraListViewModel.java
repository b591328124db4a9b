/*
 * Loads the camera account config from the app server, lists the account's cameras through
 * EZOpenSDK and reports them back to the server as third-party devices. getYsConfig stores the
 * config in userManager and sets the SDK access token. getDeviceList, on its own executor,
 * reapplies the stored sub-account token before listing and then hands the list to
 * syncThirdDevices. Results reach the UI as single-shot events, with null standing for failure.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.thread.ThreadPools;
import app.util.Logger;
import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.ThirdDeviceItemBean;
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class YsCameraListViewModel extends SmartBaseViewModel {

    public YsCameraListViewModel(Application application) {
        super(application);
    }

    /**
     * Fetches one page described by start and count. When a camera config is stored, the SDK token
     * is switched to its sub-account token first. The list is posted before syncing begins, and null
     * is posted on SDK error.
     */
    public SingleLiveEvent<List<EZDeviceInfo>> getDeviceList(int start, int count) {
        // Each call makes a new event and a new executor, so overlapping calls each get their own
        // result.
        SingleLiveEvent<List<EZDeviceInfo>> liveData = new SingleLiveEvent<>();
        Executor executor = ThreadPools.newSingleThreadExecutor("get_device_list");
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {

                    if (userManager.getYsConfig() != null)
                        EZOpenSDK.getInstance().setAccessToken(userManager.getYsConfig().getSubAccessToken());

                    List<EZDeviceInfo> deviceList = EZOpenSDK.getInstance().getDeviceList(start, count);
                    liveData.postValue(deviceList);
                    // The sync runs on this worker thread after the post, so the UI gets the list
                    // without waiting for the server sync.
                    syncThirdDevices(deviceList);

                } catch (BaseException e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }
        });
        return liveData;
    }

    public LiveData<YSConfigBean> getYsConfig() {

        SingleLiveEvent<YSConfigBean> liveData = new SingleLiveEvent<>();

        ApiObserver<BaseResponse<YSConfigBean>> apiObserver = model
                .fetchYsConfig(houseId)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<BaseResponse<YSConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<YSConfigBean> data) {
                        // A success with no data posts nothing, so observers receive no value,
                        // while a failure posts null. setValue is used rather than postValue, so
                        // these callbacks must arrive on the main thread.
                        if (data.getData() != null) {
                            // The config is stored before the token is set, so later getDeviceList
                            // calls can reapply the same sub-account token.
                            userManager.setYsConfig(data.getData());
                            EZOpenSDK.getInstance().setAccessToken(data.getData().getSubAccessToken());
                            liveData.setValue(data.getData());
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        liveData.setValue(null);
                    }
                });

        model.registerCloseable(apiObserver);

        return liveData;

    }

    /**
     * Maps each device's serial, name and type onto a ThirdDeviceItemBean and sends them all in
     * one request. A null or empty list sends nothing, and the outcome is only logged.
     */
    public void syncThirdDevices(List<EZDeviceInfo> deviceList) {
        if (deviceList == null)
            return;

        List<ThirdDeviceItemBean> devices = new ArrayList<>();

        for (EZDeviceInfo deviceInfo : deviceList) {
            ThirdDeviceItemBean device = new ThirdDeviceItemBean();
            device.setThirdDeviceId(deviceInfo.getDeviceSerial());
            device.setThirdDeviceName(deviceInfo.getDeviceName());
            device.setThirdDeviceType(deviceInfo.getDeviceType());
            devices.add(device);
        }

        if (devices.size() > 0) {
            ApiObserver<BaseResponse> apiObserver = model
                    .syncThirdDevices(houseId, devices).compose(RxSchedulers.io()).subscribeWith(new ApiObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse data) {
                            Logger.logInfo("同步第三方设备成功");
                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg) {
                            Logger.logInfo("同步第三方设备失败");
                        }
                    });

            model.registerCloseable(apiObserver);
        }
    }
}

/*
 * Loads one page of unlock records for the device given to setDevice, which must be set first. It
 * uses the house id from the stored user's gateway info, so that info must also be present. Device
 * number and channel are sent as strings. The returned event is set later with the server's list,
 * or with null on failure, so callers can tell a failed request apart from any list the server
 * returns.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.UnlockRecordBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class LockRecordViewModel extends SmartBaseViewModel {
    private DeviceItemBean device;

    public LockRecordViewModel(Application application) {
        super(application);
    }

    public SingleLiveEvent<List<UnlockRecordBean>> getUnlockRecords(int startPage, int pageSize) {
        SingleLiveEvent<List<UnlockRecordBean>> event = new SingleLiveEvent<>();
        long houseId = userManager.getUserInfo().getGatewayInfo().getHouseId();
        String deviceType = device.getDeviceType();
        String deviceNum = String.valueOf(device.getDeviceNum());
        String deviceChannel = String.valueOf(device.getDeviceChannel());
        ApiObserver<BaseResponse<List<UnlockRecordBean>>> observer = model.fetchUnlockRecords(
                houseId, deviceType, deviceNum, deviceChannel, startPage, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<List<UnlockRecordBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UnlockRecordBean>> data) {
                        event.setValue(data.getData());
                    }

                    @Override
                    public void onFail(String status, String message) {
                        event.setValue(null);
                    }
                });

        // Registered with the model so the model can close the request's subscription.
        model.registerCloseable(observer);
        return event;
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
    }
}

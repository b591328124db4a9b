/*
 * Loads one page of alarms for a single device serial from the backend and hands them back through
 * a fresh event for each call.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.ThirdAlarmBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class YsAlarmListViewModel extends SmartBaseViewModel {
    /**
     * Set before loadAlarms; it is passed to the request unchanged.
     */
    private String deviceSerial;

    public YsAlarmListViewModel(Application application) {
        super(application);
    }

    public void setDeviceSerial(String serial) {
        this.deviceSerial = serial;
    }

    /**
     * Each call builds its own event, so separate pages never share an observer. The request
     * always passes 0L as the first argument. A failed request posts nothing, so the returned
     * event then never fires.
     */
    public LiveData<List<ThirdAlarmBean>> loadAlarms(int page, int pageSize) {
        SingleLiveEvent<List<ThirdAlarmBean>> result = new SingleLiveEvent<>();
        ApiObserver<BaseResponse<List<ThirdAlarmBean>>> observer = model.fetchThirdAlarms(0L, deviceSerial, page, pageSize)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<BaseResponse<List<ThirdAlarmBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ThirdAlarmBean>> listBaseResponse) {
                        result.postValue(listBaseResponse.getData());
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }
                });
        model.registerCloseable(observer);
        return result;
    }
}

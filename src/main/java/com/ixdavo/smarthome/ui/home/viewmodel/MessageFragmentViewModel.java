/*
 * Alarm-message view model for the current house: pages through alarms, deletes them and marks
 * them read, each through one server request whose observer is registered with the model.
 * getAlarms and markAlarmsRead send requests only for a positive houseId.
 */
package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Application;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AlarmBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.compoment.bus.event.SelectedIndexEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class MessageFragmentViewModel extends SmartBaseViewModel {

    public MessageFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * A null list sends a null id string, and an empty list returns an event that never fires
     * without sending anything. Otherwise the ids are serialized with gson as a JSON array such as
     * [3,7], and the event carries true or false for the outcome.
     */
    public SingleLiveEvent<Boolean> deleteAlarms(List<Integer> ids) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        String alarmIds = null;
        if (ids != null) {
            if (ids.size() == 0) {
                return result;
            }
            alarmIds = gson.toJson(ids);
        }
        showDefaultLoading();
        ApiObserver<BaseResponse> observer;
        model.deleteAlarms(houseId, alarmIds).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                dismissLoading();
                result.postValue(true);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                dismissLoading();
                result.postValue(false);
            }
        });
        model.registerCloseable(observer);
        return result;
    }

    /**
     * Posts the page of alarms, or null both when there is no house and when the request fails, so
     * null alone does not tell those two cases apart.
     */
    public SingleLiveEvent<List<AlarmBean>> getAlarms(int pageNo, int pageSize) {
        SingleLiveEvent<List<AlarmBean>> result = new SingleLiveEvent<>();
        if (houseId > 0) {
            ApiObserver<BaseResponse<List<AlarmBean>>> observer;
            model.fetchAlarms(houseId, pageNo, pageSize).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse<List<AlarmBean>>>() {
                @Override
                public void onSuccess(BaseResponse<List<AlarmBean>> data) {
                    result.setValue(data.getData());
                }

                @Override
                public void onFail(String errorCode, String errorMessage) {
                    result.setValue(null);
                }
            });
            model.registerCloseable(observer);
        } else {
            result.setValue(null);
        }
        return result;
    }

    /**
     * Posts SelectedIndexEvent(0) on the live bus before sending the request, and the request's
     * outcome is ignored either way; nothing happens without a positive houseId.
     */
    public void markAlarmsRead(String ids) {
        if (houseId > 0) {
            liveBus.post(SelectedIndexEvent.TAG, new SelectedIndexEvent(0));
            ApiObserver<BaseResponse> observer;
            model.markAlarmsRead(houseId, ids).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                }

                @Override
                public void onFail(String errorCode, String errorMessage) {
                }
            });
            model.registerCloseable(observer);
        }
    }
}

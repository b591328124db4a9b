/*
 * Loads the unread count for the current house and delivers it to the UI through a single-use
 * event.
 */
package com.ixdavo.smarthome.ui.message.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.SysCountBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class AlarmMessageViewModel extends SmartBaseViewModel {

    public AlarmMessageViewModel(@NonNull Application application) {
        super(application);
    }


    public SingleLiveEvent<SysCountBean> fetchUnreadCount() {
        SingleLiveEvent<SysCountBean> event = new SingleLiveEvent<>();
        // Without a gateway no request is sent, and the returned event never receives a value.
        if (hasGateway()) {
            ApiObserver<BaseResponse<SysCountBean>> disposable = model
                    .fetchSysCount(houseId)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ApiObserver<BaseResponse<SysCountBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<SysCountBean> baseResponse) {
                            // A response without data and a failed request both leave the event
                            // empty, so observers only see an actual count.
                            if (baseResponse.getData() != null) {
                                event.setValue(baseResponse.getData());
                            }
                        }

                        @Override
                        public void onFail(String code, String message) {

                        }
                    });
            // The subscription is registered with the model, as every request in these view models
            // is.
            model.registerCloseable(disposable);
        }
        return event;
    }
}

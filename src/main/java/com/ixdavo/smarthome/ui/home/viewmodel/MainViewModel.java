/*
 * Main-screen view model that turns push off on construction when the stored user has notifyStatus
 * 0, and fetches system counts for the current house.
 */
package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Application;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.SysCountBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.push.PushManager;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;

public class MainViewModel extends SyncRemoteViewModel {

    public MainViewModel(Application application) {
        super(application);
        syncNotifyStatus();
    }

    /**
     * Only ever disables push; a nonzero status or a missing user leaves the push setting as it
     * is.
     */
    private void syncNotifyStatus() {
        if (userManager.getUserInfo() != null && userManager.getUserInfo().getNotifyStatus() == 0) {
            PushManager.getInstance().setPushEnabled(false);
        }
    }

    /**
     * The returned event stays silent when houseId is 0 or below, when the server returns no data,
     * or when the request fails; only a non-null count is posted.
     */
    public SingleLiveEvent<SysCountBean> getSysCount() {
        SingleLiveEvent<SysCountBean> result = new SingleLiveEvent<>();
        if (houseId <= 0) {
            return result;
        }
        ApiObserver<BaseResponse<SysCountBean>> observer;
        model.fetchSysCount(houseId).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse<SysCountBean>>() {
            @Override
            public void onSuccess(BaseResponse<SysCountBean> data) {
                if (data.getData() != null) {
                    result.postValue(data.getData());
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
            }
        });
        model.registerCloseable(observer);
        return result;
    }
}

/*
 * Requests for the find-phone feature; each call returns a new SingleLiveEvent that gets one value
 * on success or on failure. Every call shows the default loading indicator and dismisses it on
 * either outcome. Every call also toasts the server's tips on failure and registers its observer
 * with the model. Callers observe the returned event rather than a shared field, so overlapping
 * calls deliver their results separately.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.FindPhoneBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class FindPhoneViewModel extends SmartBaseViewModel {
    public FindPhoneViewModel(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<List<FindPhoneBean>> loadFindPhoneList() {
        final SingleLiveEvent<List<FindPhoneBean>> liveData = new SingleLiveEvent<>();
        UserInfoBean userInfo = getUserInfo();
        // Without user info, the request is still sent, with an empty account id.
        String phoneId = userInfo != null ? userInfo.getAccountId() : "";
        showDefaultLoading();
        ApiObserver<BaseResponse<List<FindPhoneBean>>> observer = model.fetchFindPhone(phoneId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<List<FindPhoneBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FindPhoneBean>> response) {
                        dismissLoading();
                        // The list is passed on as the server returned it. Failure posts null
                        // instead, which lets observers tell an error from an empty list.
                        liveData.postValue(response.getData());
                    }

                    @Override
                    public void onFail(String code, String tips) {
                        dismissLoading();
                        showToast(tips);
                        liveData.postValue(null);
                    }
                });
        model.registerCloseable(observer);
        return liveData;
    }


    /**
     * Posts true when the request to bind dvcCode with fkey succeeds, and false on any failure.
     */
    public SingleLiveEvent<Boolean> bindFindPhone(String dvcCode, String fkey) {
        showDefaultLoading();
        final SingleLiveEvent<Boolean> liveData = new SingleLiveEvent<>();
        ApiObserver<BaseResponse> observer = model.bindFindPhone(dvcCode, fkey)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        liveData.postValue(true);
                    }

                    @Override
                    public void onFail(String code, String tips) {
                        dismissLoading();
                        showToast(tips);
                        liveData.postValue(false);
                    }
                });
        model.registerCloseable(observer);
        return liveData;
    }


    /**
     * Only id is sent with the request. The ringMode argument comes back unchanged to observers on
     * success, and -1 marks failure, so a valid ring mode must not be -1.
     */
    public SingleLiveEvent<Integer> setRingMode(int ringMode, String id) {
        final SingleLiveEvent<Integer> liveData = new SingleLiveEvent<>();
        showDefaultLoading();
        ApiObserver<BaseResponse> observer = model.unbindDeviceAccount(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        liveData.postValue(ringMode);
                    }

                    @Override
                    public void onFail(String code, String tips) {
                        dismissLoading();
                        showToast(tips);
                        liveData.postValue(-1);
                    }
                });
        model.registerCloseable(observer);
        return liveData;
    }
}

/*
 * Loads one page of feedback entries for display. loadFeedbacks passes the page number and size to
 * the model and reports the result through feedbackList. Every call returns that same event
 * instance, so an observer attached once sees each later page.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponseLists;
import com.ixdavo.lib.bean.FeedbackBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class MyFeedbackViewModel extends SmartBaseViewModel {
    SingleLiveEvent<List<FeedbackBean>> feedbackList = new SingleLiveEvent<>();

    public MyFeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<List<FeedbackBean>> loadFeedbacks(int pageNum, int pageSize) {
        showDefaultLoading();
        ApiObserver<BaseResponseLists<FeedbackBean>> observer = model.fetchFeedbacks(pageNum, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseLists<FeedbackBean>>() {
                    @Override
                    public void onSuccess(BaseResponseLists<FeedbackBean> response) {
                        dismissLoading();
                        List<FeedbackBean> data = response.getData();
                        // setValue must be called on the main thread, so this callback depends on
                        // the schedulers applied above to deliver results there.
                        feedbackList.setValue(data);
                    }

                    @Override
                    public void onFail(String code, String tips) {
                        dismissLoading();
                        // Failure sets null rather than an empty list, so observers can tell an
                        // error from an empty page; no toast is shown.
                        feedbackList.setValue(null);
                    }
                });
        model.registerCloseable(observer);
        return feedbackList;
    }
}

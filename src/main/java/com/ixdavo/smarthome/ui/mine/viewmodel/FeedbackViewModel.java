/*
 * Backs the feedback form. It shows the typed length against 100 (this class does not enforce the
 * limit), enables submit once anything is typed, and sends the text to the server.
 * contentChangeCommand receives text changes, and submitCommand checks feedbackContent before
 * calling submitFeedback. submitFeedback makes the request and clears the form on success.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.binding.ValueConsumer;
import app.util.RxSchedulers;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class FeedbackViewModel extends SmartBaseViewModel {
    public ObservableField<String> wordCountText = new ObservableField<>("0/100");
    public ObservableField<String> feedbackContent = new ObservableField<>();
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    /**
     * Each change recomputes the counter and the enable state from the new length. Typing "hello"
     * gives 5/100 and enables submit; clearing the text disables it.
     */
    public ConditionalCallback<String> contentChangeCommand = new ConditionalCallback<>(new ValueConsumer<String>() {
        @Override
        public void accept(String changedText) {
            submitEnabled.set(changedText.length() > 0);
            wordCountText.set(changedText.length() + "/100");
        }
    });
    public ConditionalCallback submitCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            // Empty input returns without a message. Anything under 6 characters gets a toast
            // instead, so "abcde" is refused and "abcdef" is sent.
            String content = feedbackContent.get();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (content.length() < 6) {
                showToast(getString(R.string.toast_submit_limit));
                return;
            }
            submitFeedback(content);
        }
    });

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public void submitFeedback(String content) {
        showDefaultLoading();
        // Sends the content with a platform name and the app version string. Success clears the
        // form and shows a success toast; failure shows the server's tips.
        ApiObserver<BaseResponse> observer = model.submitFeedback(
                        content, "Android", "2.1.41.20251209")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        feedbackContent.set("");
                        showToast(getString(R.string.toast_submit_success));
                    }

                    @Override
                    public void onFail(String code, String tips) {
                        dismissLoading();
                        showToast(tips);
                    }
                });
        // The subscription is handed to the model's closeable registry, as the other view models
        // here do.
        model.registerCloseable(observer);
    }
}

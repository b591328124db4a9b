/*
 * Loads the agreement text from the server and exposes it as styled text for binding.
 * loadAgreement shows the default loading indicator and fetches through the model with the
 * schedulers from RxSchedulers. On success it converts the returned HTML into content; on failure
 * it sets loadFailed. Both outcomes dismiss the indicator.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.util.RxSchedulers;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class AgreementViewModel extends SmartBaseViewModel {
    public ObservableBoolean isLoading = new ObservableBoolean(true);
    public ObservableField<Spanned> content = new ObservableField<>();
    public ObservableBoolean loadFailed = new ObservableBoolean(false);

    public AgreementViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadAgreement() {
        showDefaultLoading();
        model.fetchAgreement()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        dismissLoading();
                        String contentText = stringBaseResponse.getData();
                        // The response body is HTML, so it is parsed into a Spanned before being
                        // set, and its tags render as styling rather than as literal text.
                        content.set(Html.fromHtml(contentText));
                    }

                    @Override
                    public void onFail(String code, String tips) {
                        dismissLoading();
                        loadFailed.set(true);
                    }
                });
    }
}

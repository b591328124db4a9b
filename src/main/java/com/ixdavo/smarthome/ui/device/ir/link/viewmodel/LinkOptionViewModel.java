/*
 * Identifies a remote in two steps. fetchDeviceInfo reads the IR code the gateway captured and
 * posts it on codeLiveData. matchRemote takes a category id and that code, asks the server for a
 * matching remote, and posts its kfid on remoteIdLiveData. Each step shows the loading indicator
 * and dismisses it on success or error, and errors are shown as toasts.
 */
package com.ixdavo.smarthome.ui.device.ir.link.viewmodel;

import android.app.Application;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.constant.ExtraKeys;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class LinkOptionViewModel extends BaseControllerViewModel {
    public SingleLiveEvent<String> codeLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> remoteIdLiveData = new SingleLiveEvent<>();

    public LinkOptionViewModel(Application application) {
        super(application);

    }

    /**
     * Posts the code field as received. If the reply lacks it, fastjson's getString returns null
     * and null is posted.
     */
    public void fetchDeviceInfo() {
        showDefaultLoading();
        DeviceMessage.create().matchIrRemote(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                dismissLoading();

                codeLiveData.postValue(body.getString(ExtraKeys.KEY_IR_CODE));
            }

            @Override
            public void onError(JSONObject body, String msg, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });

    }

    /**
     * A null or empty kfid counts as no match and shows a toast instead, so remoteIdLiveData only
     * receives non-empty ids.
     */
    public void matchRemote(int cateId, String code) {
        showDefaultLoading();
        ApiObserver<JSONObject> observer = model.findModel(cateId, code)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissLoading();
                        String kfid = object.getString("kfid");
                        if (kfid == null || kfid.equalsIgnoreCase("")) {
                            showToast(getString(R.string.ir_mismatch_remote));
                        } else {
                            remoteIdLiveData.postValue(kfid);
                        }
                    }

                });
        model.registerCloseable(observer);
    }
}

/*
 * Holds the view, the target device and the result event of one bind request. On success it runs
 * BindSuccessTask on the activity's UI thread, and it does nothing if the view has no activity. On
 * error it clears loading, shows a toast and posts false.
 */
package com.ixdavo.smarthome.ui.device.add.view;

import app.util.ToastUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.callback.JsonCallback;

class BindResultCallback implements JsonCallback {
    final BindDeviceParamView view;
    final DeviceItemBean bean;
    final SingleLiveEvent<Boolean> result;
    
    BindResultCallback(BindDeviceParamView view, DeviceItemBean bean, SingleLiveEvent<Boolean> result) {
        this.view = view;
        this.bean = bean;
        this.result = result;
    }
    
    @Override
    public void onSuccess(JSONObject message) {
        if (view.activity != null) {
            view.activity.runOnUiThread(new BindSuccessTask(this));
        }
    }
    
    @Override
    public void onError(JSONObject data, String error, int code) {
        view.hideLoading();
        ToastUtils.show(view.context.getString(R.string.device_add_bind_error_tip));
        result.postValue(false);
    }
}

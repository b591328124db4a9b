/*
 * Second stage of a device-type write. When the endpoint update replies, it clears the loading
 * indicator. On success it applies the type to the local channel list and posts true to the
 * parent's result event. On error it shows a toast and posts false.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.callback.JsonCallback;

class ChannelUpdateCallback implements JsonCallback {

    final SetDeviceCallback parent;

    ChannelUpdateCallback(SetDeviceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject data) {
        parent.viewModel.dismissLoading();
        parent.viewModel.applyChannelType(parent.deviceType, parent.channel);
        parent.result.postValue(true);
    }

    @Override
    public void onError(JSONObject o, String message, int code) {
        parent.viewModel.dismissLoading();
        parent.viewModel.showToast(parent.viewModel.getString(R.string.device_add_set_device_type_error_tip));
        parent.result.postValue(false);
    }
}

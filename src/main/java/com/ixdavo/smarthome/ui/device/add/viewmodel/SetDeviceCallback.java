/*
 * First stage of a device-type write. It carries the target device, endpoint, channel, type and
 * result event, and ChannelUpdateCallback reads these fields through its parent reference. On
 * success it chains an endpoint update. On error it clears loading, shows a toast and posts false.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.message.DeviceMessage;

class SetDeviceCallback implements JsonCallback {
    final int deviceId;
    final int endpoint;
    final int channel;
    final int deviceType;

    final SingleLiveEvent<Boolean> result;

    final SetDeviceTypeViewModel viewModel;

    SetDeviceCallback(SetDeviceTypeViewModel model, int deviceId, int endpoint, int deviceType, int channel, SingleLiveEvent<Boolean> result) {
        this.viewModel = model;
        this.channel = channel;

        this.deviceId = deviceId;
        this.endpoint = endpoint;
        this.deviceType = deviceType;

        this.result = result;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Loading stays visible here and no result is posted yet; ChannelUpdateCallback dismisses
        // loading and posts the outcome once this second request replies.
        DeviceMessage.create().updateEndpoint(this, deviceId, endpoint, new ChannelUpdateCallback(this));
    }

    @Override
    public void onError(JSONObject o, String message, int code) {
        viewModel.dismissLoading();
        viewModel.showToast(viewModel.getString(R.string.device_add_set_device_type_error_tip));
        result.postValue(false);
    }
}

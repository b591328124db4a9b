/*
 * Handles the reply to a single air-switch read. On success it parses the JSON into an
 * AirSwitchResponse, stores it on the view model, and 500 ms later posts the converted bean
 * through ConvertRunnable. On failure it hides loading, shows the error and posts null.
 */
package com.ixdavo.smarthome.ui.device.airswitch.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AirSwitchBean;
import com.ixdavo.lib.bean.gwresponse.AirSwitchResponse;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;

class AirSwitchBeanCallback implements JsonCallback {

    final AirSwitchControllerViewModel viewModel;
    final SingleLiveEvent<AirSwitchBean> result;

    AirSwitchBeanCallback(AirSwitchControllerViewModel viewModel, SingleLiveEvent<AirSwitchBean> result) {
        this.viewModel = viewModel;
        this.result = result;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The fastjson object is written back to text so that Gson can map it onto the response
        // class.
        String json = response.toJSONString();
        viewModel.airSwitchResponse = new Gson().fromJson(json, AirSwitchResponse.class);
        viewModel.delayHandler.postDelayed(new ConvertRunnable(this), 500);
    }

    @Override
    public void onError(JSONObject response, String topic, int code) {
        viewModel.dismissLoading();
        viewModel.showToast(ErrorMessages.getErrorMessage(code));
        result.postValue(null);
    }
}

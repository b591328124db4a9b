/*
 * Asks the gateway, through a device message, for its local IP and builds the adapter page URL
 * from it. Each getAdapterUrl call returns a fresh event that gets one value on success and none
 * on error, and the loading indicator is shown until either answer arrives.
 */
package com.ixdavo.smarthome.ui.h5.viewmodel;

import android.app.Application;

import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class WebViewModel extends SmartBaseViewModel {
    public WebViewModel(Application application) {
        super(application);
    }

    public SingleLiveEvent<String> getAdapterUrl() {
        final SingleLiveEvent<String> liveData = new SingleLiveEvent<>();
        // Without user or gateway info the returned event never receives a value, and no loading
        // indicator is shown.
        if (userInfo == null || userInfo.getGatewayInfo() == null)
            return liveData;

        final String deviceName = userInfo.getIotDeviceName();
        final String gwName = userInfo.getGatewayInfo().getIotDeviceName();
        showDefaultLoading();
        DeviceMessage.createWithDevices(deviceName, gwName)
                .discoverGateway(this, gwName, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        String url = "http://" + object.getString("localIP") + "/adapter";
                        Logger.logInfo(url);
                        liveData.postValue(url);
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject data, String msg, int code) {
                        dismissLoading();
                    }
                });
        return liveData;
    }
}

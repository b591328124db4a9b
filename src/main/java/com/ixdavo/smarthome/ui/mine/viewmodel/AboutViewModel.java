/*
 * Supplies the about screen with the app version and with the SDK and coor versions obtained
 * through DeviceMessage, and records the SDK version per house in the user manager's gateway
 * version map. loadVersionInfo sets the app version at once, then sends the asynchronous SDK info
 * query. Those versions appear only when the reply succeeds. The retry, refresh, resume and pause
 * hooks do nothing, and isLoading always returns false.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.gwresponse.SDKInfoResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class AboutViewModel extends SmartBaseViewModel {
    boolean loaded = false;
    public ObservableField<String> versionName = new ObservableField<>();
    public ObservableField<String> sdkVersion = new ObservableField<>();
    public ObservableField<String> coorVersion = new ObservableField<>();
    public SingleLiveEvent<Integer> resultCode = new SingleLiveEvent<>();

    public AboutViewModel(@NonNull Application application) {
        super(application);
    }

    public void onRetry() {

    }

    public void onRefresh() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void loadVersionInfo() {
        // The app version is a fixed string here, not read from the package.
        versionName.set("2.1.41.20251209");
        // The current house's version is cleared before the query, so a failed query leaves no
        // old entry for it; other houses keep theirs.
        Map<Long, String> stored = userManager.getGatewayVersionMap();
        if (stored != null) {
            stored.remove(houseId);
            userManager.setGatewayVersionMap(stored);
        }
        DeviceMessage.create().getSdkInfo(this, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The reply is turned back into a JSON string and parsed with gson into
                // SDKInfoResponse. A null result leaves both version fields and the stored map
                // unchanged.
                SDKInfoResponse sdkInfoResponse = gson.fromJson(data.toJSONString(), SDKInfoResponse.class);
                if (sdkInfoResponse != null) {
                    sdkVersion.set(sdkInfoResponse.getSdkVersion());
                    coorVersion.set(sdkInfoResponse.getCoorVersion());
                    Map<Long, String> map = userManager.getGatewayVersionMap();
                    // When the user manager holds no map yet, a new one is created, so the first
                    // successful query for any house sets it up.
                    if (null == map) {
                        map = new HashMap<>();
                    }
                    map.put(houseId, sdkInfoResponse.getSdkVersion());
                    userManager.setGatewayVersionMap(map);
                }
            }

            @Override
            public void onError(JSONObject error, String msg, int code) {

            }
        });
    }
}

/*
 * Wraps a video cloud API whose endpoint paths are joined onto the static host string at call
 * time. Changing host therefore affects later calls, even on an existing YsApi. One YsCloudService
 * per instance is built lazily from ApiClient.defaultInstance. Each method passes the token and
 * device serial as given and returns the Observable without subscribing.
 */
package com.ixdavo.smarthome.net.request;

import com.ixdavo.lib.bean.YSBaseResponse;
import com.ixdavo.lib.bean.YSDeviceStatus;
import com.ixdavo.lib.bean.YsConfirmRightResponse;

import com.ixdavo.smarthome.api2.YsCloudService;
import com.ixdavo.smarthome.network.client.ApiClient;

import io.reactivex.Observable;

/**
 * 萤石云视频接口请求
 */
public class YsApi {
    private YsCloudService service;

    /**
     * Address of the EZVIZ open API that every call below starts with. A setting, so that a run
     * can point the calls at a stand-in on this machine.
     */
    public static String host = "https://open.ys7.com/api/";

    public Observable<YsConfirmRightResponse> checkRight(String token, String deviceSerial) {
        return getService().confirmYsRight(host + "userdevice/v3/devices/op/permission", token, deviceSerial);
    }

    public Observable<Object> ptzMirror(String token, String deviceSerial, String channel) {
        // channel is already a String, so String.valueOf returns it unchanged, except that a null
        // channel becomes "null". The constant "2" is passed as the last argument.
        return getService().controlYsDevice(host + "lapp/device/ptz/mirror", token, deviceSerial, String.valueOf(channel), "2");
    }

    public Observable<YSBaseResponse<YSDeviceStatus>> getDeviceStatus(String token, String deviceSerial) {
        return getService().getYsDeviceStatus(host + "lapp/device/status/get", token, deviceSerial);
    }

    /**
     * Built lazily and kept per instance. The client carries no extra headers because
     * defaultInstance passes null headers to the constructor.
     */
    public YsCloudService getService() {
        if (service == null) {
            ApiClient client = ApiClient.defaultInstance();
            service = client.createService(YsCloudService.class);
        }
        return service;
    }

    public Observable<YsConfirmRightResponse> getPermission(String token, String deviceSerial) {
        return getService().verifyYsRight(host + "userdevice/v3/devices/permission", token, deviceSerial);
    }

    public Observable<YsConfirmRightResponse> getRealtimeStatus(String accessToken, String deviceSerial) {
        return getService().checkYsRight(host + "userdevice/v3/devices/realtimestatus", accessToken, deviceSerial);
    }

    public Observable<YSBaseResponse> addStatement(String token, String accountId, String policy) {
        return getService().submitYsStatement(host + "lapp/ram/statement/add", token, accountId, policy);
    }

}

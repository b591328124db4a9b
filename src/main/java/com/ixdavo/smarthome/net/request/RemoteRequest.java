package com.ixdavo.smarthome.net.request;

import com.alibaba.fastjson.JSONObject;

import com.ixdavo.smarthome.api2.RawRequestService;
import com.ixdavo.smarthome.network.client.ApiClient;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class RemoteRequest {

    public Observable<ResponseBody> downloadFile(String baseUrl, String fileUrl, String token) {
        return createService(baseUrl, fileUrl).getRawBody(token);
    }

    /**
     * The first argument becomes the Basic auth user name, not a base address. Requests always go
     * to ApiClient.baseUrl.
     */
    public RawRequestService createService(String url, String token) {
        ApiClient client = ApiClient.withHeaders(ApiClient.basicAuthHeaders(url, token));
        return client.createService(RawRequestService.class);
    }

    public Observable<JSONObject> requestJson(String baseUrl, String accessToken, String requestUrl) {
        // accessToken is used as the Basic auth password.
        return createService(baseUrl, accessToken).getJson(requestUrl);
    }

}

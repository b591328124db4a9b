/*
 * Sends credentialed requests to full URLs. Each call builds a new ApiClient carrying Basic auth
 * headers and creates a RawRequestService from it, then asks that service for a raw body or for
 * JSON. Nothing is cached, so every call creates a fresh OkHttp client and Retrofit instance.
 */
package com.ixdavo.smarthome.net.request;

import com.alibaba.fastjson.JSONObject;

import com.ixdavo.smarthome.api2.RawRequestService;
import com.ixdavo.smarthome.network.client.ApiClient;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class RemoteRequest {

    public Observable<ResponseBody> downloadFile(String userName, String password, String url) {
        return createService(userName, password).getRawBody(url);
    }

    /**
     * The user name and password go into a Basic auth header. Requests always go to
     * ApiClient.baseUrl.
     */
    public RawRequestService createService(String userName, String password) {
        // Because the client is built with withHeaders, HeaderInterceptor adds the Authorization
        // header and the form Content-Type header to every request from this service.
        ApiClient client = ApiClient.withHeaders(ApiClient.basicAuthHeaders(userName, password));
        return client.createService(RawRequestService.class);
    }

    public Observable<JSONObject> requestJson(String userName, String password, String url) {
        return createService(userName, password).getJson(url);
    }

}

package com.ixdavo.smarthome.api2;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Plain GETs on a full address (the gateway's own web server on the LAN).
 */
public interface RawRequestService {

    @Streaming
    @GET
    Observable<ResponseBody> getRawBody(@Url String url);

    @GET
    Observable<JSONObject> getJson(@Url String url);
}

/*
 * Declares Retrofit POST calls that each send form-encoded fields to the address the caller passes
 * in and return an RxJava Observable of the parsed reply. Every call sends accessToken, and all
 * except submitYsStatement also send deviceSerial.
 */
package com.ixdavo.smarthome.api2;

import com.ixdavo.lib.bean.YSBaseResponse;
import com.ixdavo.lib.bean.YSDeviceStatus;
import com.ixdavo.lib.bean.YsConfirmRightResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * EZVIZ open API calls made by net.request.YsApi. Every call carries its full address, so the
 * client's base address is not used; the body is a form.
 */
public interface YsCloudService {

    /**
     * This call and the next two take the same fields and return the same type, so only the url
     * passed in tells them apart.
     */
    @FormUrlEncoded
    @POST
    Observable<YsConfirmRightResponse> confirmYsRight(@Url String url, @Field("accessToken") String token, @Field("deviceSerial") String deviceSerial);

    @FormUrlEncoded
    @POST
    Observable<YsConfirmRightResponse> verifyYsRight(@Url String url, @Field("accessToken") String token, @Field("deviceSerial") String deviceSerial);

    @FormUrlEncoded
    @POST
    Observable<YsConfirmRightResponse> checkYsRight(@Url String url, @Field("accessToken") String token, @Field("deviceSerial") String deviceSerial);

    /**
     * The reply is typed as Object, so it is not mapped to a specific bean.
     */
    @FormUrlEncoded
    @POST
    Observable<Object> controlYsDevice(@Url String url, @Field("accessToken") String token, @Field("deviceSerial") String deviceSerial,
                                       @Field("channelNo") String channelNo, @Field("command") String command);

    /**
     * The status is wrapped in YSBaseResponse with YSDeviceStatus as its type argument.
     */
    @FormUrlEncoded
    @POST
    Observable<YSBaseResponse<YSDeviceStatus>> getYsDeviceStatus(@Url String url, @Field("accessToken") String token, @Field("deviceSerial") String deviceSerial);

    /**
     * This call sends accountId and policy instead of deviceSerial, and uses YSBaseResponse
     * without a type argument.
     */
    @FormUrlEncoded
    @POST
    Observable<YSBaseResponse> submitYsStatement(@Url String url, @Field("accessToken") String token, @Field("accountId") String accountId,
                                                 @Field("policy") String policy);
}

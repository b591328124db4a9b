package com.ixdavo.smarthome.api2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.ir.BrandLinkBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The two IR code clouds behind IrApi: the smart-home IR library (IrApi.smartHomeBaseUrl: brand
 * and model lists, key lists, key codes, code files) and the Feibi IR data host
 * (IrApi.irDataBaseUrl: brand and model lists, firmware files).
 */
public interface InfraredRemoteService {

    // smart-home IR library

    /** The IR code of an air-conditioner state (params) in a code file. */
    @GET("code")
    Observable<JSONObject> getIrCode(@Query("params") String params, @Query("id") String fileId);

    /** Brands of a device type, named in a language. */
    @GET("brands")
    Observable<List<BrandLinkBean>> listBrandsByLang(@Query("type") int deviceType, @Query("lang") String language);

    /** The code files (models) of a device type and brand. */
    @GET("models")
    Observable<List<BrandLinkBean>> getModelList(@Query("type") int deviceType, @Query("brand") int brandId);

    /** The IR code of one key of a code file. */
    @GET("key")
    Observable<JSONObject> getKeyIrCode(@Query("key") int keyIndex, @Query("id") String fileId);

    /** The keys of a code file. */
    @GET("keys")
    Observable<JSONObject> getKeyList(@Query("id") String fileId);

    /** Matches a learned code against the code files of a category. */
    @GET("match")
    Observable<JSONObject> findModel(@Query("cate") int categoryId, @Query("code") String code);

    @Streaming
    @GET("file")
    Observable<ResponseBody> downloadKeyFile(@Query("id") String fileId);

    /** Brand and remote maps, by action (e.g. "getrid", "getridtv"), page and parameter. */
    @GET("map")
    Observable<HashMap<String, String>> matchByType(@Query("type") String type, @Query("page") int page,
                                                   @Query("rn") String param);

    // Feibi IR data

    @Streaming
    @GET("firmware")
    Observable<ResponseBody> downloadBinary(@Query("code") String deviceCode, @Query("type") String deviceType,
                                            @Query("version") String firmwareVersion);

    @GET("brands")
    Observable<JSONArray> getBrandList(@Query("mode") String irMode);

    @GET("models")
    Observable<JSONObject> getModelDetail(@Query("mode") String irMode, @Query("root") String root);
}

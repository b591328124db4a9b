package com.ixdavo.smarthome.net.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.ir.BrandLinkBean;

import com.ixdavo.smarthome.api2.InfraredRemoteService;
import com.ixdavo.smarthome.network.client.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Infrared requests are split across two hosts. Each host has its own lazily built service of the
 * same interface.
 */
public class IrApi {
    /** Feibi IR data host; a setting (tests point it at this machine). */
    public static String irDataBaseUrl = "https://www.fbeecloud.com/c2/IRdata/";
    /** Smart-home IR library host; a setting like irDataBaseUrl. */
    public static String smartHomeBaseUrl = "http://cloud.service.example/smartHome/hl/";

    private InfraredRemoteService smartHomeService;
    private InfraredRemoteService irDataService;

    /**
     * Built on first use and then reused. The host is irDataBaseUrl, not ApiClient.baseUrl.
     */
    public InfraredRemoteService getIrDataService() {
        if (irDataService == null) {
            ApiClient client = ApiClient.forBaseUrl(irDataBaseUrl);
            irDataService = client.createService(InfraredRemoteService.class);
        }
        return irDataService;
    }

    /**
     * Kept apart from irDataService because its endpoints live under a different base.
     */
    public InfraredRemoteService getSmartHomeService() {
        if (smartHomeService == null) {
            ApiClient client = ApiClient.forBaseUrl(smartHomeBaseUrl);
            smartHomeService = client.createService(InfraredRemoteService.class);
        }
        return smartHomeService;
    }

    public Observable<JSONObject> queryJson(String paramName, String paramValue) {
        return getSmartHomeService().sendKeyEvent(paramName, paramValue);
    }

    public Observable<List<BrandLinkBean>> queryBrandLinks(int brandId, String language) {
        return getSmartHomeService().listBrandsByLang(brandId, language);
    }

    public Observable<List<BrandLinkBean>> queryBrandLinksByPage(int page, int pageSize) {
        return getSmartHomeService().getModelList(page, pageSize);
    }

    /**
     * Served by the IR data host, while downloadFileById goes through the smart-home host.
     */
    public Observable<ResponseBody> downloadIrFile(String origin, String userId, String userToken) {
        return getIrDataService().downloadBinary(origin, userId, userToken);
    }

    public Observable<JSONArray> getJsonArray(String strUrl) {
        return getIrDataService().getBrandList(strUrl);
    }

    public Observable<JSONObject> getJsonObject(String strUrl, String irCodeFilePath) {
        return getIrDataService().getModelDetail(strUrl, irCodeFilePath);
    }

    public Observable<JSONObject> queryDeviceJson(int brandId, String irCodeId) {
        return getSmartHomeService().sendKeyEventById(brandId, irCodeId);
    }
    public Observable<JSONObject> queryJsonByName(String homelyId) {
        return getSmartHomeService().getKeyList(homelyId);
    }

    public Observable<JSONObject> queryIrCodeJson(int areaId, String gwSn) {
        return getSmartHomeService().findModel(areaId, gwSn);
    }

    public Observable<ResponseBody> downloadFileById(String irFileId) {
        return getSmartHomeService().downloadKeyFile(irFileId);
    }

    public Observable<HashMap<String, String>> queryMap (String deviceType, int modelId, String user) {
        return getSmartHomeService().matchByType(deviceType, modelId, user);
    }
}

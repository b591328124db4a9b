/*
 * Gives callers one Observable-returning method per infrared remote endpoint, spread over two
 * hosts held in the static irDataBaseUrl and smartHomeBaseUrl fields. Each host has its own
 * InfraredRemoteService, built lazily from ApiClient.forBaseUrl and kept per IrApi instance. The
 * URL in force when a service is first used therefore stays fixed for that instance. Firmware,
 * brand list and model detail go to the IR data host, while codes, key files, brand links, models
 * and matching go to the smart-home host. Requests carry no extra headers because forBaseUrl
 * passes none.
 */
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

public class IrApi {
    /** Feibi IR data host; a setting (tests point it at this machine). */
    public static String irDataBaseUrl = "https://www.fbeecloud.com/c2/IRdata/";
    /** Smart-home IR library host; a setting like irDataBaseUrl. */
    public static String smartHomeBaseUrl = "http://cloud.service.example/smartHome/hl/";

    /**
     * Each field stays null until its getter first runs, and is reused after that.
     */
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
     * Same lazy pattern as getIrDataService, using smartHomeBaseUrl.
     */
    public InfraredRemoteService getSmartHomeService() {
        if (smartHomeService == null) {
            ApiClient client = ApiClient.forBaseUrl(smartHomeBaseUrl);
            smartHomeService = client.createService(InfraredRemoteService.class);
        }
        return smartHomeService;
    }

    public Observable<JSONObject> getIrCode(String params, String fileId) {
        return getSmartHomeService().getIrCode(params, fileId);
    }

    public Observable<List<BrandLinkBean>> queryBrandLinks(int deviceType, String language) {
        return getSmartHomeService().listBrandsByLang(deviceType, language);
    }

    public Observable<List<BrandLinkBean>> getModelList(int deviceType, int brandId) {
        return getSmartHomeService().getModelList(deviceType, brandId);
    }

    /**
     * The body is returned as a raw ResponseBody, which DownloadObserver.saveFile can write to
     * disk.
     */
    public Observable<ResponseBody> downloadFirmware(String deviceCode, String deviceType, String firmwareVersion) {
        return getIrDataService().downloadBinary(deviceCode, deviceType, firmwareVersion);
    }

    public Observable<JSONArray> getBrandList(String irMode) {
        return getIrDataService().getBrandList(irMode);
    }

    public Observable<JSONObject> getModelDetail(String irMode, String root) {
        return getIrDataService().getModelDetail(irMode, root);
    }

    public Observable<JSONObject> getKeyIrCode(int keyIndex, String fileId) {
        return getSmartHomeService().getKeyIrCode(keyIndex, fileId);
    }
    public Observable<JSONObject> getKeyList(String fileId) {
        return getSmartHomeService().getKeyList(fileId);
    }

    public Observable<JSONObject> findModel(int categoryId, String code) {
        return getSmartHomeService().findModel(categoryId, code);
    }

    public Observable<ResponseBody> downloadFileById(String fileId) {
        // Unlike downloadFirmware, this download goes to the smart-home host.
        return getSmartHomeService().downloadKeyFile(fileId);
    }

    public Observable<HashMap<String, String>> queryMap (String type, int page, String param) {
        return getSmartHomeService().matchByType(type, page, param);
    }
}

/*
 * Loads, searches and caches device types for the add-device category screen. It also prepares the
 * gateway SDK version and the Ys camera configuration before those flows start. Each request shows
 * the loading state where it applies, registers its Rx observer with the model, and returns a
 * SingleLiveEvent that the caller observes. Results are cached in userManager so later failures
 * can fall back to them: the first-level type list in loadDeviceTypes, the per-house version map
 * in loadSdkVersion, and the Ys config in loadYsConfig. searchDeviceTypes falls back to a local
 * substring search over userManager's third-level type map when the server call fails.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.util.Logger;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.DeviceTypeListBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.lib.bean.gwresponse.SDKInfoResponse;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.yingshi.YsAddExpandActivity;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述 : 设备分类的ViewModel
 * <pre/>
 */
public class DeviceSortViewModel extends SmartBaseViewModel {

    /**
     * A single event instance is shared by every loadDeviceTypes call. Observers of an earlier
     * call also receive later results.
     */
    private SingleLiveEvent<List<DeviceTypeBean>> deviceTypeData = new SingleLiveEvent<>();

    public DeviceSortViewModel(Application application) {
        super(application);
    }

    /**
     * 加载设备类型列表
     * @return SingleLiveEvent
     */
    public SingleLiveEvent<List<DeviceTypeBean>> loadDeviceTypes() {
        showDefaultLoading();
        // The server list is the primary source. On failure, the list last stored by
        // setFirstTypeList is delivered instead, and that list may be null if no fetch has ever
        // succeeded.
        ApiObserver observer = model.fetchDeviceTypeList()
                                                           .compose(RxSchedulers.applySchedulers())
                                                           .subscribeWith(new ApiObserver<BaseResponse<DeviceTypeListBean>> () {
                                                               @Override
                                                               public void onFail(String msg, String code) {
                                                                   dismissLoading();
                                                                   deviceTypeData.setValue(userManager.getFirstTypeList());  //获取服务器数据失败，加载本地设备类型
                                                               }

                                                               @Override
                                                               public void onSuccess(BaseResponse<DeviceTypeListBean> response) {
                                                                   // Only a non-null list from the server replaces the
                                                                   // cached copy. A response with null data or a null
                                                                   // list falls back to the cache without overwriting
                                                                   // it.
                                                                   if (response.getData() != null && response.getData().getDeviceTypeList() != null) {
                                                                       List<DeviceTypeBean> deviceTypeList = response.getData().getDeviceTypeList();
                                                                       Logger.logInfo(gson.toJson(deviceTypeList));
                                                                       userManager.setFirstTypeList(deviceTypeList);
                                                                       deviceTypeData.postValue(deviceTypeList);
                                                                   } else {

                                                                       deviceTypeData.setValue(userManager.getFirstTypeList());  //加载本地设备类型
                                                                   }
                                                                   dismissLoading();
                                                               }
                                                           });
        // The observer is handed to model.registerCloseable, the same step every request in this
        // class takes.
        model.registerCloseable(observer);
        // The method returns before the request completes. The value arrives later through the
        // returned event.
        return deviceTypeData;
    }

    /**
     * 加载sdk版本号
     */
    public SingleLiveEvent<Boolean> loadSdkVersion() {
        // A fresh event is created for each call. Without a gateway no request is sent and the
        // event never receives a value.
        SingleLiveEvent<Boolean> response = new SingleLiveEvent<Boolean>();
        if (hasGateway()) {
            showDefaultLoading();
            // The current house's version is cleared before the query. A failed query therefore
            // leaves no entry for it rather than an old version.
            Map<Long, String> storedVersions = new HashMap<Long, String>();
            // The stored map may be null, so its entries are copied into a new map before the
            // current house is removed.
            if (userManager.getGatewayVersionMap() != null) {
                storedVersions.putAll(userManager.getGatewayVersionMap());
            }
            storedVersions.remove(houseId);
            userManager.setGatewayVersionMap(storedVersions);

            DeviceMessage.create().getSdkInfo(this, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // The fastjson result is serialised back to a string so that Gson can map it
                    // onto SDKInfoResponse.
                    SDKInfoResponse result = gson.fromJson(jsonObject.toJSONString(), SDKInfoResponse.class);
                    if (result != null) {
                        // The map is read again rather than reused, picking up the copy written
                        // before the request. The version is stored under houseId even when
                        // getSdkVersion returns null.
                        Map<Long, String> sdkVersions = userManager.getGatewayVersionMap();
                        if (sdkVersions == null) {
                            sdkVersions = new HashMap<Long, String>();
                        }
                        String sdkVersion = result.getSdkVersion();
                        sdkVersions.put(houseId, sdkVersion);
                        userManager.setGatewayVersionMap(sdkVersions);
                        // The event is true only when the response parsed to a non-null object. An
                        // unparsable response or a gateway error yields false.
                        response.postValue(true);
                    } else {
                        response.postValue(false);
                    }
                    dismissLoading();
                }

                @Override
                public void onError(JSONObject jsonObject, String errorMsg, int errorCode) {
                    response.postValue(false);
                    dismissLoading();
                }
            });
        }

        return response;
    }


    //获取萤石配置，已有配置时直接打开添加页面
    public void loadYsConfig() {
        // The config is fetched at most once per stored value. While userManager holds one, the
        // add page opens directly with no request.
        if (userManager.getYsConfig() == null) {
            showDefaultLoading();
            ApiObserver observer = model.fetchYsConfig(houseId)
                                                                .compose(RxSchedulers.applySchedulers())
                                                                .subscribeWith(new ApiObserver<BaseResponse<YSConfigBean>> () {
                                                                    @Override
                                                                    public void onFail(String msg, String code) {
                                                                        showToast(getString(R.string
                                                                                    .ys_get_config_error_tip));
                                                                        dismissLoading();
                                                                    }

                                                                    @Override
                                                                    public void onSuccess(BaseResponse<YSConfigBean> response) {
                                                                        if (response.getData() != null) {
                                                                            // The config is stored and its sub access token is
                                                                            // given to EZOpenSDK before the add page opens, so
                                                                            // the camera SDK is authorised when that page
                                                                            // starts.
                                                                            userManager.setYsConfig(response.getData());
                                                                            EZOpenSDK.getInstance()
                                                                                     .setAccessToken(response.getData()
                                                                                                             .getSubAccessToken());
                                                                            openTarget(YsAddExpandActivity.class, true);
                                                                        } else {
                                                                            // A success with no data is treated like a failure:
                                                                            // a toast is shown and no page is opened.
                                                                            showToast(getString(R.string.ys_get_config_error_tip));
                                                                        }
                                                                        dismissLoading();
                                                                    }
                                                                });
           model.registerCloseable(observer);
        } else {
            openTarget(YsAddExpandActivity.class, true);
        }
    }

    //搜索设备类型
    public SingleLiveEvent<List<DeviceTypeBean>> searchDeviceTypes(String deviceTypeName) {
        // This search shows no loading indicator. A server failure posts the local filter result,
        // while a success posts the server data as is, which may be null.
        final SingleLiveEvent<List<DeviceTypeBean>> response = new SingleLiveEvent<List<DeviceTypeBean>>();
        ApiObserver observer = model.fetchDeviceTypesByName(deviceTypeName)
                                                            .compose(RxSchedulers.applySchedulers())
                                                            .subscribeWith(new ApiObserver<BaseResponse<List<DeviceTypeBean>>> () {
                                                                @Override
                                                                public void onFail(String msg, String code) {
                                                                    List<DeviceTypeBean> responseList = filterLocalDeviceTypes(
                                                                                deviceTypeName);
                                                                    response.postValue(responseList);
                                                                }

                                                                @Override
                                                                public void onSuccess(BaseResponse<List<DeviceTypeBean>> value) {
                                                                    List<DeviceTypeBean> responseList = value.getData();
                                                                    response.postValue(responseList);
                                                                }
                                                            });
        model.registerCloseable(observer);
        return response;
    }


    //获取本地设备类型
    public List<DeviceTypeBean> filterLocalDeviceTypes(String deviceTypeName) {
        // Matching is a case-sensitive substring test. A search for "Light" matches "Ceiling
        // Light", and an empty search string matches every entry. The order of results follows the
        // map's iteration order, and a null map yields an empty list.
        List<DeviceTypeBean> responseList = new ArrayList<>();
        Map<String, DeviceTypeBean> deviceTyeMap = userManager.getThirdTypeList();

        if (deviceTyeMap != null) {
            for (Map.Entry<String, DeviceTypeBean> entry : deviceTyeMap.entrySet()) {
                DeviceTypeBean deviceTypeBean = entry.getValue();
//                如果deviceTypeBean.getDeviceTypeName 包含deviceTypeName
                if (deviceTypeBean.getDeviceTypeName().contains(deviceTypeName)) {
                    responseList.add(deviceTypeBean);
                }
            }
        }
        return responseList;
    }

    /**
     * The refresh action only closes the page.
     */
    public ConditionalCallback refreshCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            finish();
        }
    });


}

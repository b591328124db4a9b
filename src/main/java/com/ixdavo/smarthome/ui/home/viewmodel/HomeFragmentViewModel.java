/*
 * Backs the home screen: refreshHouseInfo loads the current house, its name, location text and
 * device list from the stored gateway info, and the tab builders turn that device list into zone
 * or device-type tabs whose positions filterDevices later reads back. The zones and deviceTypes
 * lists are kept parallel to the tab labels, so a tab list must be built before it is filtered.
 * The remaining methods wrap single server or gateway requests such as bind status, gateway
 * lookup, unbind, SDK version and house condition. Most return a fresh SingleLiveEvent that the
 * callback fills, and each Rx request registers its observer with the model after subscribing.
 */
package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.BindStatusBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.GatewayBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.GatewayStatusBean;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.XbUserBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.gwresponse.SDKInfoResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.family.FamilyAddActivity;
import com.ixdavo.smarthome.util.VersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeFragmentViewModel extends HomeControllerViewModel {

    /**
     * Zone entries in the same order as the labels from buildZoneTabs, slot 0 being the "all"
     * entry with id -1; filterDevices indexes it by tab position.
     */
    private final List<ZoneItemBean> zones = new ArrayList<>();
    /**
     * Parent device types parallel to the labels from buildDeviceTypeTabs, slot 0 being the "all"
     * entry; it stays null until that method first runs.
     */
    private List<DeviceTypeBean> deviceTypes;
    /**
     * Devices of the current house, set by refreshHouseInfo and set to null when there is no
     * gateway; both tab builders and reloadHome read it.
     */
    protected List<DeviceItemBean> devices;
    public ObservableField<String> houseName = new ObservableField<>();
    public ObservableBoolean needLogin = new ObservableBoolean();
    /**
     * Compared with houseId in reloadHome; when they are equal, the reload stops after refreshing
     * house info.
     */
    public long lastHouseId;
    public ObservableField<String> location = new ObservableField<>();
    public ObservableBoolean hasLocation = new ObservableBoolean();
    /**
     * Posted only by refreshBindStatus in this class, and only with true.
     */
    public SingleLiveEvent<Boolean> gatewayStatus = new SingleLiveEvent<>();
    public ObservableBoolean tipVisible = new ObservableBoolean();

    public HomeFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * Sends the gateway a one-entry account list holding iotDeviceName. Both callbacks close the
     * loading indicator that bindIotAccount opened and toast the outcome, the error text being
     * looked up from the numeric code.
     */
    private void bindGateway(final String iotDeviceName) {
        List<XbUserBean.GatewayBean> list = new ArrayList<>();
        XbUserBean.GatewayBean bean = new XbUserBean.GatewayBean();
        bean.setIotDeviceName(iotDeviceName);
        list.add(bean);
        DeviceMessage.create().addAccountList(this, list, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissLoading();
                showToast(getString(R.string.gw_login_success));
            }

            @Override
            public void onError(JSONObject object, String message, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    /**
     * Posts true when the house has scene devices of the checked type or a linked device type;
     * when neither holds, nothing is posted. Called from fetchSdkVersion only on new firmware.
     */
    private void refreshBindStatus() {
        if (model.hasSceneDevicesOfType(houseId)) {
            gatewayStatus.postValue(true);
        } else if (model.hasLinkedDeviceType(houseId)) {
            gatewayStatus.postValue(true);
        }
    }

    /**
     * Passes -1 and null, the same arguments filterDevices uses for its "all" tab, so this is the
     * unfiltered list that tab also shows.
     */
    private List<DeviceItemBean> getDevices(final long houseId) {
        return model.getAlarmDevices(houseId, -1, null);
    }

    /**
     * Copies seven gateway fields into the user's existing GatewayInfo, or a new one, and persists
     * the user through userManager; refreshHouseInfo later reads houseId back from this stored
     * info. Does nothing when there is no user or no gateway data.
     */
    private void saveGatewayInfo(GatewayBean data) {
        if (userInfo == null || data == null) {
            return;
        }
        GatewayInfo gatewayInfo = userInfo.getGatewayInfo();
        if (gatewayInfo == null) {
            gatewayInfo = new GatewayInfo();
        }
        gatewayInfo.setHouseId(data.getHouseId());
        gatewayInfo.setUdid(data.getUdid());
        gatewayInfo.setGatewayId(data.getGatewayId());
        gatewayInfo.setGatewaySn(data.getGatewaySn());
        gatewayInfo.setIotDeviceName(data.getIotDeviceName());
        gatewayInfo.setIotDeviceSecret(data.getIotDeviceSecret());
        gatewayInfo.setIotProductKey(data.getIotProductKey());
        userInfo.setGatewayInfo(gatewayInfo);
        userManager.setUserInfo(userInfo);
    }

    /**
     * Unbinds the device with this udid; posts true on success, and on failure toasts the server
     * message and posts false.
     */
    public SingleLiveEvent<Boolean> requestHouseAction(String udid) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        showDefaultLoading();
        ApiObserver<BaseResponse> observer;
        model.unbindDevice(udid).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                dismissLoading();
                result.postValue(true);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                dismissLoading();
                showToast(errorMessage);
                result.postValue(false);
            }
        });
        model.registerCloseable(observer);
        return result;
    }

    public SingleLiveEvent<BaseResponse> queryGateway(String udid) {
        SingleLiveEvent<BaseResponse> result = new SingleLiveEvent<>();
        if (TextUtils.isEmpty(udid)) {
            result.postValue(null);
            return result;
        }
        // The udid must split on "-" into at least three parts, the first being the manufacturer
        // and the second a long. For "abc-42-x" the call is revokeShare(42, "abc"); for "abc-x-y"
        // or "abc-42" null is posted and no request is sent.
        String[] sp = udid.split("-");
        if (sp.length < 3) {
            result.postValue(null);
            return result;
        }
        String manufacturer = sp[0];
        long update;
        try {
            update = Long.parseLong(sp[1]);
        } catch (NumberFormatException ignore) {
            result.postValue(null);
            return result;
        }
        ApiObserver<BaseResponse> observer;
        showDefaultLoading();
        model.revokeShare(update, manufacturer).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                dismissLoading();
                result.postValue(response);
            }

            @Override
            public void onFail(String code, String msg) {
                dismissLoading();
                // Failure becomes a BaseResponse carrying the code, message and isSuccess "0", so
                // once a request is sent the observer receives a non-null response and can tell it
                // apart from the null posted for a malformed udid.
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setErrorCode(code);
                baseResponse.setMsg(msg);
                baseResponse.setIsSuccess("0");
                result.postValue(baseResponse);
            }

        });
        model.registerCloseable(observer);
        return result;
    }

    public SingleLiveEvent<GatewayBean> loadGateway(long houseId, long accountId) {
        SingleLiveEvent<GatewayBean> result = new SingleLiveEvent<>();
        ApiObserver<BaseResponse<GatewayBean>> observer;
        model.fetchGateway(houseId, accountId).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse<GatewayBean>>() {
            @Override
            public void onSuccess(BaseResponse<GatewayBean> data) {
                // saveGatewayInfo ignores null data itself, so it runs before the check; the event
                // fires only when a gateway came back.
                GatewayBean bean = data.getData();
                saveGatewayInfo(bean);
                if (bean != null) {
                    result.setValue(bean);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                dismissLoading();
                showToast(errorMessage);
            }
        });
        model.registerCloseable(observer);
        return result;
    }

    /**
     * Resolves a udid's bind status: true when the server reports status 0, false for an empty
     * udid or error code "12" or "61". Any other status posts nothing, and any other error only
     * shows a toast.
     */
    public SingleLiveEvent<Boolean> checkBindStatus(String udid) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (TextUtils.isEmpty(udid)) {
            result.postValue(false);
            return result;
        }
        showDefaultLoading();
        ApiObserver<BaseResponse<BindStatusBean>> observer;
        model.fetchBindStatus(udid).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse<BindStatusBean>>() {
            @Override
            public void onSuccess(BaseResponse<BindStatusBean> data) {
                dismissLoading();
                BindStatusBean bindStatusBean = data.getData();
                if (bindStatusBean != null && bindStatusBean.getStatus() == 0) {
                    result.postValue(true);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                dismissLoading();
                if ("12".equals(errorCode) || "61".equals(errorCode)) {
                    result.postValue(false);
                } else {
                    showToast(errorMessage);
                }
            }
        });
        model.registerCloseable(observer);
        return result;
    }

    /**
     * Refreshes house info first because every later check reads the houseId and devices it sets.
     * Example: houseId 5, stored load version 2, lastHouseId 3, a house that is not master-slave
     * and no devices posts the service-status flag; with devices loaded nothing is posted. A
     * negative houseId instead sets the load version to 2, and a version below 2 posts the flag at
     * once.
     */
    public void reloadHome() {
        refreshHouseInfo();
        if (houseId < 0) {
            userManager.setLoadAllDataVersion(2);
            return;
        }
        if (2 > userManager.getLoadAllDataVersion()) {
            postServiceStatusFlag(true);
            return;
        }
        if (lastHouseId == houseId) {
            return;
        }
        if (isCurrentHouseMasterSlave()) {
            return;
        }
        if (devices != null && devices.size() > 0) {
            return;
        }
        postServiceStatusFlag(true);
    }

    /**
     * Same bind-status request as checkBindStatus, but status 0 opens FamilyAddActivity with the
     * udid and posts nothing. Only an empty udid or error code "12"/"61" posts, carrying a message
     * string, while other errors toast.
     */
    public SingleLiveEvent<String> checkFamilyBind(String udid) {
        SingleLiveEvent<String> result = new SingleLiveEvent<>();
        if (TextUtils.isEmpty(udid)) {
            result.postValue("empty udid");
            return result;
        }
        showDefaultLoading();
        ApiObserver<BaseResponse<BindStatusBean>> observer;
        model.fetchBindStatus(udid).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse<BindStatusBean>>() {
            @Override
            public void onSuccess(BaseResponse<BindStatusBean> data) {
                dismissLoading();
                BindStatusBean bindStatusBean = data.getData();
                if (bindStatusBean != null && bindStatusBean.getStatus() == 0) {
                    openTarget(FamilyAddActivity.class, udid);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                dismissLoading();
                if ("12".equals(errorCode) || "61".equals(errorCode)) {
                    result.postValue(errorMessage);
                } else {
                    showToast(errorMessage);
                }
            }
        });
        model.registerCloseable(observer);
        return result;
    }

    /**
     * index is a tab position from getTabs with the same isZone, so the matching list must have
     * been built first. Position 0 runs the unfiltered query, and an out-of-range position falls
     * back to slot 0 of that list. The result is also kept in deviceList.
     */
    public List<DeviceItemBean> filterDevices(boolean isZone, int index) {
        List<DeviceItemBean> list;
        if (index == 0) {
            list = model.getAlarmDevices(houseId, -1, null);
        } else {
            if (isZone) {
                if (index >= zones.size()) {
                    index = 0;
                }
                long zoneId = zones.get(index).getZoneId();
                list = model.getAlarmDevices(houseId, zoneId, null);
            } else {
                if (index >= deviceTypes.size()) {
                    index = 0;
                }
                List<String> deviceTypeList = new ArrayList<>();
                List<DeviceTypeBean> subTypeList = deviceTypes.get(index).getSubType();
                for (DeviceTypeBean typeBean : subTypeList) {
                    // Subtype names are upper-cased before querying, e.g. subtypes "light" and
                    // "Plug" query ["LIGHT", "PLUG"].
                    deviceTypeList.add(typeBean.getDeviceType().toUpperCase());
                }
                list = model.getAlarmDevices(houseId, -1, deviceTypeList);
            }
        }
        deviceList = list;
        return deviceList;
    }

    public long getHouseId() {
        return houseId;
    }

    public SingleLiveEvent<Boolean> loadDeviceTypes() {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        ApiObserver<BaseResponse<List<DeviceTypeBean>>> observer;
        model.fetchDeviceTypes().compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse<List<DeviceTypeBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DeviceTypeBean>> data) {
                // The first-level list is stored and true posted before the lookup map is built,
                // so the event does not wait for the map.
                userManager.setFirstTypeList(data.getData());
                result.setValue(true);
                Map<String, DeviceTypeBean> map = new HashMap<>();
                for (DeviceTypeBean typeBean : data.getData()) {
                    List<DeviceTypeBean> subTypeList = typeBean.getSubType();
                    for (DeviceTypeBean subTypeBean : subTypeList) {
                        // Keys are "deviceType-modelId" and the first subtype for a key wins: two
                        // subtypes with type LIGHT and model 3 both key "LIGHT-3", and only the
                        // first is kept. Failure posts nothing.
                        String key = subTypeBean.getDeviceType() + "-" + subTypeBean.getModelId();
                        if (!map.containsKey(key)) {
                            map.put(key, subTypeBean);
                        }
                    }
                }
                userManager.setThirdTypeList(map);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {

            }
        });
        model.registerCloseable(observer);
        return result;
    }

    /**
     * Builds type tab labels with "all" first, then one tab per parent type that owns a device's
     * type, in order of first appearance among the devices; deviceTypes is rebuilt alongside, so
     * label i names deviceTypes[i]. Devices of types A (under parent P1), B (under P2) and A again
     * give [all, P1, P2]. With no devices or no stored type list only "all" is returned.
     */
    public List<String> buildDeviceTypeTabs() {
        List<String> stringList = new ArrayList<>();
        deviceTypes = new ArrayList<>();
        stringList.add(getString(R.string.smart_all_tab));
        deviceTypes.add(new DeviceTypeBean("", getString(R.string.smart_all_tab)));
        if (devices == null || devices.size() == 0) {
            return stringList;
        }
        List<DeviceTypeBean> deviceTypeBeanList = userManager.getFirstTypeList();
        if (deviceTypeBeanList == null || deviceTypeBeanList.size() == 0) {
            return stringList;
        }
        for (DeviceItemBean deviceItemBean : devices) {
            boolean isContinue = false;
            for (DeviceTypeBean parentItem : deviceTypeBeanList) {
                List<DeviceTypeBean> items = parentItem.getSubType();
                for (DeviceTypeBean item : items) {
                    if (!deviceItemBean.getDeviceType().equals(item.getDeviceType())) {
                        continue;
                    }
                    if (!deviceTypes.contains(parentItem)) {
                        stringList.add(parentItem.getDeviceTypeName());
                        this.deviceTypes.add(parentItem);
                    }
                    // The first matching subtype ends both loops, so each device adds at most one
                    // parent.
                    isContinue = true;
                    break;
                }
                if (isContinue) {
                    break;
                }
            }
        }
        return stringList;
    }

    /**
     * Posts the server's gateway status, or false when the request fails.
     */
    public SingleLiveEvent<Boolean> loadGatewayStatus() {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        ApiObserver<BaseResponse<GatewayStatusBean>> observer;
        model.fetchGatewayStatus(houseId).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse<GatewayStatusBean>>() {
            @Override
            public void onSuccess(BaseResponse<GatewayStatusBean> data) {
                result.postValue(data.getData().getStatus());
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                result.postValue(false);
            }
        });
        model.registerCloseable(observer);
        return result;
    }

    /**
     * Posts nothing when there is no gateway. The current house's stored version is cleared
     * before the request; other houses keep theirs. true is posted even when the reply does not parse.
     */
    public SingleLiveEvent<Boolean> fetchSdkVersion() {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (hasGateway()) {
            Map<Long, String> stored = userManager.getGatewayVersionMap();
            if (stored != null) {
                stored.remove(houseId);
                userManager.setGatewayVersionMap(stored);
            }
            // The callback reads houseId when the reply arrives, so the version is stored under
            // the house that is current at that moment.
            DeviceMessage.createWithTimeout(3).getSdkInfo(this, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject object) {
                    SDKInfoResponse sdkInfoResponse = gson.fromJson(object.toJSONString(), SDKInfoResponse.class);
                    if (sdkInfoResponse != null) {
                        Map<Long, String> map = userManager.getGatewayVersionMap();
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        String version = sdkInfoResponse.getSdkVersion();
                        map.put(houseId, version);
                        userManager.setGatewayVersionMap(map);
                        // Bind status is refreshed only on new firmware, after the version has
                        // been stored.
                        if (VersionUtils.isNewFirmware()) {
                            refreshBindStatus();
                        }
                    }
                    result.postValue(true);
                }

                @Override
                public void onError(JSONObject object, String message, int code) {
                    result.postValue(false);
                }
            });

        }
        return result;
    }

    public HouseItemBean getHouse(long houseId) {
        return model.findHouse(houseId);
    }

    public List<HouseItemBean> getHouses() {
        return model.getHouses();
    }

    public List<SceneDeviceBean> getSceneDevices(long sceneId) {
        return model.listSceneDevices(houseId, sceneId);
    }

    /**
     * Either builder rebuilds the list that filterDevices indexes for that mode.
     */
    public List<String> getTabs(boolean isZone) {
        if (isZone) {
            return buildZoneTabs();
        }
        return buildDeviceTypeTabs();
    }

    /**
     * Zone tabs: "all" with id -1 first, then one tab per distinct zone id in device order, named
     * after the first device seen in that zone. Devices in zones 7, 9, 7 give [all, zone 7, zone
     * 9]. zones is cleared first so its slots stay aligned with the returned labels.
     */
    public List<String> buildZoneTabs() {
        List<String> stringList = new ArrayList<>();
        List<Long> zoneIds = new ArrayList<>();
        zones.clear();
        ZoneItemBean allItem = new ZoneItemBean(-1, getString(R.string.smart_all_tab));
        zones.add(allItem);
        stringList.add(getString(R.string.smart_all_tab));
        if (devices != null) {
            for (DeviceItemBean device : devices) {
                if (!zoneIds.contains(device.getZoneId())) {
                    zoneIds.add(device.getZoneId());
                    ZoneItemBean zoneItem = new ZoneItemBean(device.getZoneId(), device.getZoneName());
                    zones.add(zoneItem);
                    stringList.add(zoneItem.getZoneName());
                }
            }
        }
        return stringList;
    }

    /**
     * Reads houseId from the stored gateway info, keeping the old value when none is stored. With
     * a gateway it loads the house name and devices and shows the area, or the city when the area
     * is empty; without one it clears name and devices.
     */
    public void refreshHouseInfo() {
        UserInfoBean userInfoBean = userManager.getUserInfo();
        if (userInfoBean != null) {
            if (userInfoBean.getGatewayInfo() != null) {
                houseId = userInfoBean.getGatewayInfo().getHouseId();
            }
        }
        // Reset first so a house without a condition, area or city shows no location; hasLocation
        // and needLogin are then derived from the final state.
        location.set("");
        if (hasGateway()) {
            HouseItemBean houseItemBean = getHouse(houseId);
            devices = getDevices(houseId);
            if (houseItemBean != null) {
                houseName.set(houseItemBean.getHouseName());
                HouseCondition condition = houseItemBean.getHouseCondition();
                if (condition != null) {
                    String area = condition.getArea();
                    String city = condition.getCity();
                    if (!TextUtils.isEmpty(area)) {
                        location.set(area);
                    } else if (!TextUtils.isEmpty(city)) {
                        location.set(city);
                    }
                }
            }
        } else {
            houseName.set("");
            devices = null;
        }
        hasLocation.set(!TextUtils.isEmpty(location.get()));
        needLogin.set(!hasGateway());
    }

    /**
     * mobile is split on "_" and its second part names the IoT account, e.g. "x_abc" queries
     * "abc". On success the loading stays open and bindGateway closes it after binding the
     * returned accountIotName; on failure it closes here with a toast.
     */
    public void bindIotAccount(String mobile) {
        String[] parts = mobile.split("_");
        String iot = parts[1];
        showDefaultLoading();
        ApiObserver<BaseResponse<HashMap<String, String>>> observer;
        model.getIotAccount(houseId, iot).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse<HashMap<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<HashMap<String, String>> data) {
                HashMap<String, String> resp = data.getData();
                String accountIotName = resp.get("accountIotName");
                bindGateway(accountIotName);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                dismissLoading();
                showToast(getString(R.string.default_error_activity_error_details_clipboard_label) + errorMessage);
            }
        });
        model.registerCloseable(observer);
    }

    /**
     * Ignored for a non-positive houseId or a null condition. On success the cached house gets the
     * new condition and is saved before refreshHouseInfo runs, because the refresh reads the house
     * back from the model to set the location text.
     */
    public void updateHouseCondition(final long houseId, final HouseCondition condition) {
        if (houseId <= 0 || condition == null) {
            return;
        }
        showDefaultLoading();
        ApiObserver<BaseResponse> observer;
        model.updateHouseCondition(houseId, condition.getProvince(), condition.getCity(), condition.getArea(), condition.getSpring(), condition.getSummer(), condition.getAutumn(), condition.getWinter(), condition.getSunBeginEnd()).compose(RxSchedulers.applySchedulers()).subscribeWith(observer = new ApiObserver<BaseResponse>() {
            @Override
            public void onFail(String errorCode, String errorMessage) {
                dismissLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissLoading();
                showToast(getString(R.string.toast_update_condition_success));
                HouseItemBean houseItemBean = model.findHouse(houseId);
                if (houseItemBean != null) {
                    houseItemBean.setHouseCondition(condition);
                    model.saveHouse(houseItemBean);
                    postHouseFlags(true, false);
                    refreshHouseInfo();
                }
            }
        });
        model.registerCloseable(observer);
    }
}

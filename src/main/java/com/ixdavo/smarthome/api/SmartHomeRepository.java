package com.ixdavo.smarthome.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.BaseModel;
import com.ixdavo.lib.bean.AlarmBean;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.BaseResponseLists;
import com.ixdavo.lib.bean.BindStatusBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceListBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.DeviceTypeListBean;
import com.ixdavo.lib.bean.FeedbackBean;
import com.ixdavo.lib.bean.FindPhoneBean;
import com.ixdavo.lib.bean.FloorIdBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.GatewayBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.GatewayStatusBean;
import com.ixdavo.lib.bean.HouseAddBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.HouseListBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageListBean;
import com.ixdavo.lib.bean.NotifyConfigBean;
import com.ixdavo.lib.bean.PowerBean;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.SceneListBean;
import com.ixdavo.lib.bean.ShareBean;
import com.ixdavo.lib.bean.ShareListBean;
import com.ixdavo.lib.bean.SubAccountId;
import com.ixdavo.lib.bean.SubAccountListBean;
import com.ixdavo.lib.bean.SysCountBean;
import com.ixdavo.lib.bean.ThirdAlarmBean;
import com.ixdavo.lib.bean.ThirdDeviceItemBean;
import com.ixdavo.lib.bean.UnlockRecordBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.VerifyCodeBean;
import com.ixdavo.lib.bean.WeatherBean;
import com.ixdavo.lib.bean.WifiDeviceBean;
import com.ixdavo.lib.bean.XbAccountBean;
import com.ixdavo.lib.bean.XbUserBean;
import com.ixdavo.lib.bean.YSBaseResponse;
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.lib.bean.YSDeviceStatus;
import com.ixdavo.lib.bean.YsConfirmRightResponse;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.command.SpeDev485Bean;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.lib.bean.ir.IrLicenseBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.net.request.IrApi;
import com.ixdavo.smarthome.net.request.RemoteRequest;
import com.ixdavo.smarthome.net.request.YsApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

/**
 * Entry point for data access. Local reads and writes go to database.SmartHomeRepository's static methods.
 * Remote calls go to one of four lazily created clients. Nothing here caches results or merges
 * local with remote data; each method hands back what the client or database.SmartHomeRepository returns.
 */
public class SmartHomeRepository extends BaseModel {
    /**
     * Observers and executors registered by callers and released by clear(). Only
     * registerCloseable and registerExecutor add to this list, so it holds only ApiObserver and
     * ExecutorService entries, plus any nulls passed in.
     */
    private final List<Object> closeables = new ArrayList<>();
    /**
     * Each client field stays null until its getter is first called, so a repository that never
     * touches a given service never builds that client.
     */
    private ApiRequests coreApi;
    private RemoteRequest adminApi;
    private YsApi ysApi;
    private IrApi irApi;
    /**
     * Construction goes only through newInstance(), so outside code cannot subclass or construct
     * the repository directly.
     */
    private SmartHomeRepository() {
    }

    /**
     * Returns a new repository on every call, not a shared one. Each instance has its own API
     * clients and its own registration list, so clear() on one never touches another's observers
     * or executors.
     */
    public static SmartHomeRepository newInstance() {
        return new SmartHomeRepository();
    }

    public void updateDeviceFlag(long gatewayId, int flag) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevicesByNum(gatewayId, flag);
    }

    public List<FloorItemBean> loadFloors(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getFloors(houseId);
    }

    public List<ZoneItemBean> loadZones(long houseId, long floorId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getZonesInFloor(houseId, floorId);
    }



    public Observable<BaseResponse> fetchDeviceSync() {
        return getCoreApi().fetchDefaultConfig();
    }



    public void saveDevice(DeviceItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevice(bean);
    }

    public Observable<BaseResponse<GatewayInfo>> fetchGatewayInfo(String ip, String uid) {
        return getCoreApi().fetchGatewayInfo(ip, uid);
    }

    public boolean hasCachedDevice(long gatewayId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasCurtainDevice(gatewayId);
    }

    public void moveDevice(DeviceItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.updateDeviceIfExists(bean);
    }

    public boolean hasCachedAccount(String uid) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevicesByAddr(uid);
    }

    /**
     * Creates the RemoteRequest client on first use and returns the same object on later calls.
     * clear() does not reset this field, so the client outlives a clear().
     */
    public RemoteRequest getAdminApi() {
        if (adminApi == null) {
            adminApi = new RemoteRequest();
        }
        return adminApi;
    }

    public void saveDeviceLocal(DeviceItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveDevice(bean);
    }

    public void saveDeviceList(List<DeviceItemBean> beans) {
        com.ixdavo.smarthome.database.SmartHomeRepository.updateDevices(beans);
    }

    public void clearCacheKey(String puId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevicesByUid(puId);
    }

    /**
     * The first argument is always the literal "admin". Only the serial id and password come from
     * the caller. downloadAdminConfig sends the same fixed value.
     */
    public Observable<JSONObject> requestAdminLogin(String serialId, String password) {
        return getAdminApi().requestJson("admin", serialId, password);
    }

    public void replaceDevices(List<DeviceItemBean> newDevices) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveDevices(newDevices);
    }

    public boolean isDataReady() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.increaseGatewayDeviceVersion();
    }

    public void clearHouseCache(long gatewayId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevicesInHouse(gatewayId);
    }

    public Observable<BaseResponse<GatewayStatusBean>> fetchGatewayStatus(long houseId) {
        return getCoreApi().getGatewayStatus(houseId);
    }

    public void replaceFloors(List<FloorItemBean> floors) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveFloors(floors);
    }

    public Observable<BaseResponse> updateDeviceInfo(long houseId, String phoneNum, String userId, String token, String buildingId, String unitId, String roomId, String sipName, String userType) {
        return getCoreApi().updateWeatherConfig(houseId, phoneNum, userId, token, buildingId, unitId, roomId, sipName, userType);
    }

    public void deleteDevice(DeviceItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.removeDevice(bean);
    }

    public HouseItemBean findHouse(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getHouse(houseId);
    }

    public void saveHouse(HouseItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveHouse(bean);
    }

    public boolean isHouseSynced() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.increaseLinkageVersion();
    }

    public Observable<BaseResponse> removeMember(long ownerId, long userId) {
        return getCoreApi().deleteFloor(ownerId, userId);
    }

    public List<HouseItemBean> getHouses() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getAllHouses();
    }

    public void replaceHouses(List<HouseItemBean> houses) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveHouses(houses);
    }

    public boolean isSceneSynced() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.increaseSceneVersion();
    }

    public void deleteHouseCache(long userId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteHouse(userId);
    }

    public Observable<BaseResponse<HouseListBean>> fetchHouseList() {
        return getCoreApi().listHouses();
    }

    public void saveLinkage(LinkageItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveLinkage(bean);
    }

    public Observable<BaseResponse<UserInfoBean>> registerUser(String email, String password, String nickName, int lang, String verifyCode) {
        return getCoreApi().registerUser(email, password, nickName, lang, verifyCode);
    }

    /**
     * Local-only. It calls com.ixdavo.smarthome.database.SmartHomeRepository.clearHouseData() and makes no remote call.
     */
    public void clearAllCache() {
        com.ixdavo.smarthome.database.SmartHomeRepository.clearHouseData();
    }

    /**
     * All five filters, including year and querySize, are sent unchanged. Any defaulting happens
     * in the core client or on the server.
     */
    public Observable<BaseResponse<AlarmHistoryDetailBean>> fetchAlarmDetail(long subscriberId, String recordId, int year, int userType, int querySize) {
        return getCoreApi().listAlarmHistory(subscriberId, recordId, year, userType, querySize);
    }

    public void replaceLinkages(List<LinkageItemBean> linkages) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveLinkageList(linkages);
    }

    public Observable<BaseResponse<XbUserBean>> fetchXbUser(String password, String address) {
        return getCoreApi().loginXbUser(password, address);
    }

    public void removeCacheKey(String puId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteLinkagesByUid(puId);
    }

    public void replaceSceneDevices(List<SceneDeviceBean> devices) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveSceneDevices(devices);
    }

    public void removeSceneCache(long subscriberId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteLinkagesInHouse(subscriberId);
    }

    /**
     * Creates the IrApi client on first use and reuses it afterwards, in the same way as the other
     * client getters.
     */
    public IrApi getIrApi() {
        if (irApi == null) {
            irApi = new IrApi();
        }
        return irApi;
    }

    public void saveScene(SceneItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveScene(bean);
    }

    public void removeZone(String recordId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteSceneByUid(recordId);
    }

    /**
     * The domains list and includeActive flag reach database.SmartHomeRepository unchanged. What an empty or
     * null domains list selects is decided there, not in this method.
     */
    public List<DeviceItemBean> findDevices(long subscriberId, long deviceId, List<String> domains, boolean includeActive) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesForSync(subscriberId, deviceId, domains, includeActive);
    }

    public void replaceScenes(List<SceneItemBean> scenes) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveScenes(scenes);
    }

    public void deleteLinkage(long subscriberId, long cancelFlag) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteSceneDevices(subscriberId, cancelFlag);
    }

    public LinkageItemBean findLinkage(long subscriberId, long scheduleId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getLinkage(subscriberId, scheduleId);
    }

    public void replaceZones(List<ZoneItemBean> zones) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveZones(zones);
    }

    public void removeGateway(long subscriberId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteSceneDevicesInHouse(subscriberId);
    }

    public List<LinkageItemBean> listLinkages(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getLinkages(subscriberId);
    }

    /**
     * The four arguments go to com.ixdavo.smarthome.database.SmartHomeRepository.hasDevice unchanged and in the same order. The
     * result is that method's answer, with no further check here.
     */
    public boolean checkLinkageRule(long obj, int greenCount, int softInt, String vistorInt) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasDevice(obj, greenCount, softInt, vistorInt);
    }

    public void removeFloor(long subscriberId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteScenesInHouse(subscriberId);
    }

    public void removeZoneCache(long subscriberId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteCustomScenes(subscriberId);
    }

    public void removeDeviceCache(long subscriberId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteScenes(subscriberId);
    }

    public void removeDeviceFromScene(long subscriberId, long groupId, long usedNum) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteZone(subscriberId, groupId, usedNum);
    }

    public boolean isValidCode(int deviceCode) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.isDeviceLinked(deviceCode);
    }

    public List<LinkageItemBean> listLinkagesByType(long subscriberId, int linkageLevel) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getLinkagesByDeviceLink(subscriberId, linkageLevel);
    }

    public Observable<BaseResponse<LinkageListBean>> fetchLinkageList(long requestId) {
        return getCoreApi().listLinkages(requestId);
    }

    public boolean isGatewayOnline(long obj) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasLinkedDeviceType(obj);
    }

    public Observable<BaseResponse> bindDeviceAccount(String puId, long obj) {
        return getCoreApi().removeSubAccount(puId, obj);
    }

    public List<DeviceItemBean> listDevices(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesOfTypes(subscriberId);
    }

    public boolean isValidType(int deviceLevel) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.isSceneDeviceUsed(deviceLevel);
    }

    public Observable<BaseResponse> addLinkageRule(long subscriberId, long floorId, long userId, String week, String time, String area, String content, boolean enabled) {
        return getCoreApi().addLinkageRule(subscriberId, floorId, userId, week, time, area, content, enabled);
    }

    /**
     * Returns the int from com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceCodeByPuid unchanged. Any not-found value is
     * whatever that method uses.
     */
    public int getDeviceChannel(String uid, long gatewayId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceCodeByPuid(uid, gatewayId);
    }

    public DeviceItemBean findDeviceByType(long subscriberId, int isKey) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceByNum(subscriberId, isKey);
    }

    public boolean isHouseActive(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasSceneDevicesOfType(subscriberId);
    }

    public Observable<BaseResponse> updateDeviceBinding(long subscriberId, long vistorInt, String rawBytes, String obj, String mFormData, String nNature) {
        return getCoreApi().addZone(subscriberId, vistorInt, rawBytes, obj, mFormData, nNature);
    }

    /**
     * Returns the int from com.ixdavo.smarthome.database.SmartHomeRepository.getMaxDeviceChannel for this subscriber and channel,
     * without any adjustment.
     */
    public int countScenes(long subscriberId, int channel) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getMaxDeviceChannel(subscriberId, channel);
    }

    public boolean hasDeviceName(long subscriberId, String nNature) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasSceneNamed(subscriberId, nNature);
    }

    public Observable<BaseResponse> updateDeviceName(long subscriberId, int typeValue, String version) {
        return getCoreApi().updateShareStatus(subscriberId, typeValue, version);
    }

    /**
     * Returns com.ixdavo.smarthome.database.SmartHomeRepository.getMaxDeviceNum() as is. No argument limits the result to one
     * house or gateway.
     */
    public int countAllDevices() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getMaxDeviceNum();
    }

    public Observable<BaseResponse<UserInfoBean>> registerAccount(String email, String mobile, String nickName, String password, int userId) {
        return getCoreApi().registerByMobile(email, mobile, nickName, password, userId);
    }

    /**
     * Passes the same fixed "admin" value as requestAdminLogin, with the caller's serial id and
     * password. The result is the raw response body, so the caller must read and close it.
     */
    public Observable<ResponseBody> downloadAdminConfig(String serialId, String password) {
        return getAdminApi().downloadFile("admin", serialId, password);
    }

    /**
     * Returns com.ixdavo.smarthome.database.SmartHomeRepository.getMaxLinkageNum() as is, again with no house or gateway
     * argument.
     */
    public int countHouses() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getMaxLinkageNum();
    }

    public Observable<BaseResponse> fetchGatewayReset() {
        return getCoreApi().checkUpdate();
    }

    public Observable<BaseResponse> updateUserProfile(long obj, long visitInt, String lastHeat, String minHeat, String mobile) {
        return getCoreApi().updateSubAccount(obj, visitInt, lastHeat, minHeat, mobile);
    }

    /**
     * queryId and querySize pass straight to the core client. No bounds are applied here, and the
     * same holds for the other paged share and feedback lookups.
     */
    public Observable<BaseResponseLists<FeedbackBean>> fetchFeedbacks(int queryId, int querySize) {
        return getCoreApi().listFeedback(queryId, querySize);
    }

    public Observable<BaseResponse> renameDevice(long nId, long subscriberId, String obj) {
        return getCoreApi().renameFloor(nId, subscriberId, obj);
    }

    public Observable<Object> notifyYsAlarm(String deviceNature, String deviceCharset, String signature) {
        return getYsApi().ptzMirror(deviceNature, deviceCharset, signature);
    }

    public Observable<BaseResponse<NotifyConfigBean>> fetchNotifyConfig() {
        return getCoreApi().getNotifyConfig();
    }

    public Observable<BaseResponse> updateSceneName(long subscriberId, long groupId, String usedNum) {
        return getCoreApi().renameGateway(subscriberId, groupId, usedNum);
    }

    public Observable<BaseResponse> addMember(String email, String nickName, String mobile, int userId) {
        return getCoreApi().registerWithVerifyCode(email, nickName, mobile, userId);
    }

    public Observable<BaseResponse> updateLinkageRule(long subscriberId, long floorId, long userId, String week, String time, String area, String mContentNature) {
        return getCoreApi().updateZone(subscriberId, floorId, userId, week, time, area, mContentNature);
    }

    public Observable<BaseResponse<List<AlarmBean>>> fetchAlarms(long gatewayId, int subscriberId, int mask) {
        return getCoreApi().listAlarms(gatewayId, subscriberId, mask);
    }

    public List<DeviceItemBean> listDevicesByFloor(long gatewayId, long floorId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getHiddenDevices(gatewayId, floorId);
    }

    public Observable<YsConfirmRightResponse> requestYsToken(String deviceNature, String deviceCharset) {
        return getYsApi().getPermission(deviceNature, deviceCharset);
    }

    public List<DeviceItemBean> listDevicesInHouse(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesInHouse(subscriberId);
    }

    public Observable<BaseResponse<PowerBean>> fetchPowerUsage(long subscriberId, int serviceId, int countInt) {
        return getCoreApi().getPowerInfo(subscriberId, serviceId, countInt);
    }

    public Observable<YsConfirmRightResponse> refreshYsToken(String deviceNature, String deviceCharset) {
        return getYsApi().getRealtimeStatus(deviceNature, deviceCharset);
    }

    // Disposes registered observers and shuts down registered executors.
    @Override
    public void clear() {
        super.clear();
        // Entries are handled in registration order. If an observer or executor is registered
        // twice, it is disposed or shut down once for each time it was added.
        for (Object obj : closeables) {
            // registerCloseable and registerExecutor accept null, so null entries must be skipped
            // here before any cast.
            if (obj != null) {
                // A dispose() or shutdownNow() that throws leaves the later entries untouched and
                // the list uncleared.
                if (obj instanceof ApiObserver) {
                    ((ApiObserver) obj).dispose();
                } else if (obj instanceof ExecutorService) {
                    ((ExecutorService) obj).shutdownNow();
                }
            }
        }
        // Emptying the list after the loop keeps the next clear() from releasing the same entries
        // again. Registrations made after this point start a fresh batch for the next clear().
        closeables.clear();
    }

    /**
     * Most remote methods in this class go through this client, created on first use and then
     * reused. Like the other clients, it is not rebuilt by clear().
     */
    public ApiRequests getCoreApi() {
        if (coreApi == null) {
            coreApi = new ApiRequests();
        }
        return coreApi;
    }

    public Observable<BaseResponse<String>> fetchGatewayKey() {
        return getCoreApi().fetchCloudToken();
    }

    public Observable<BaseResponse> updateDeviceSetting(long vistorInt, String version) {
        return getCoreApi().clearAlarms(vistorInt, version);
    }

    /**
     * Registered observers are only disposed by clear(). Until clear() runs, the list keeps them
     * referenced.
     */
    public void registerCloseable(ApiObserver closeable) {
        closeables.add(closeable);
    }

    public Observable<BaseResponseLists<ShareBean>> fetchShares(int queryId, int querySize) {
        return getCoreApi().listShares(queryId, querySize);
    }

    public List<DeviceItemBean> listDevicesByFlag(long gatewayId, int flag) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesLinkedToNum(gatewayId, flag);
    }

    public Observable<BaseResponse> unbindAccount(String rawBytes, String password, String obj) {
        return getCoreApi().resetPassword(rawBytes, password, obj);
    }

    /**
     * Executors are shut down with shutdownNow() in clear(), which interrupts running tasks. The
     * list of never-started tasks it returns is discarded, so queued work is dropped rather than
     * run.
     */
    public void registerExecutor(ExecutorService closeable) {
        closeables.add(closeable);
    }

    public Observable<BaseResponse<BindStatusBean>> fetchBindStatus(String puId) {
        return getCoreApi().queryBindStatus(puId);
    }

    public List<SceneDeviceBean> listSceneDevices(long subscriberId, long groupId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSceneDevices(subscriberId, groupId);
    }

    public Observable<BaseResponse> removeAccount(long obj) {
        return getCoreApi().getHouseDetail(obj);
    }

    public Observable<BaseResponse<FloorIdBean>> fetchFloorId(long groupId, String obj) {
        return getCoreApi().createFloor(groupId, obj);
    }

    public List<DeviceItemBean> listDevicesByHouseType(long subscriberId, int houseType) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getChildDevices(subscriberId, houseType);
    }

    public List<SceneDeviceBean> listSceneDevicesByType(long subscriberId, long deviceId, int deviceType) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSceneDevicesLimited(subscriberId, deviceId, deviceType);
    }

    public Observable<JSONObject> fetchIrAccount(String deviceNature, String deviceCharset) {
        return getIrApi().getIrCode(deviceNature, deviceCharset);
    }

    public Observable<BaseResponse<HouseAddBean>> registerHouse(String vtoId, String houseKey) {
        return getCoreApi().createHouse(vtoId, houseKey);
    }

    public List<DeviceItemBean> listDevicesByName(long subscriberId, String puId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesByPuid(subscriberId, puId);
    }

    public SceneItemBean findScene(long subscriberId, long deviceId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getScene(subscriberId, deviceId);
    }

    public Observable<List<BrandLinkBean>> fetchIrBrands(int mode, String region) {
        return getIrApi().queryBrandLinks(mode, region);
    }

    public Observable<BaseResponse<IrLicenseBean>> fetchIrLicense() {
        return getCoreApi().getIrLicense();
    }

    public List<SceneItemBean> listScenes(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getCustomScenes(subscriberId);
    }

    public List<SceneItemBean> listScenesByHouse(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getScenes(subscriberId);
    }

    public Observable<List<BrandLinkBean>> fetchIrBrandsPage(int subscriberId, int queryId) {
        return getIrApi().getModelList(subscriberId, queryId);
    }

    public Observable<BaseResponse<SubAccountId>> fetchSubAccount(String screenNum, String number, long groupId) {
        return getCoreApi().addSubAccount(screenNum, number, groupId);
    }

    /**
     * Returns the long from com.ixdavo.smarthome.database.SmartHomeRepository.countDevices unchanged for the given gateway id.
     */
    public long getDeviceTimestamp(long gatewayId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.countDevices(gatewayId);
    }

    public List<SceneItemBean> listScenesFiltered(long subscriberId, boolean flag) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getScenesByCustomFlag(subscriberId, flag);
    }

    public Observable<ResponseBody> downloadIrConfig(String id, String baseId, String password) {
        return getIrApi().downloadFirmware(id, baseId, password);
    }

    public DeviceItemBean findDeviceByAttributes(long subscriberId, int type, int cacheKey, int status) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.findDevice(subscriberId, type, cacheKey, status);
    }

    public Observable<BaseResponse<SceneListBean>> fetchSceneList(long deviceId) {
        return getCoreApi().listScenes(deviceId);
    }

    public Observable<JSONArray> fetchIrJson(String puId) {
        return getIrApi().getBrandList(puId);
    }

    public Observable<YsConfirmRightResponse> confirmYsRight(String deviceNature, String deviceCharset) {
        return getYsApi().checkRight(deviceNature, deviceCharset);
    }

    public DeviceItemBean findDeviceByIds(long subscriberId, int i, int isKey, List<String> subClassNums) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.findDevice(subscriberId, i, isKey, subClassNums);
    }

    public Observable<BaseResponse<List<DeviceTypeBean>>> fetchDeviceTypes() {
        return getCoreApi().getDeviceTypes();
    }

    public Observable<JSONObject> fetchIrJsonByType(int deviceType, String deviceCharset) {
        return getIrApi().getKeyIrCode(deviceType, deviceCharset);
    }

    public Observable<BaseResponse<List<FloorItemBean>>> fetchFloors(long houseId, String keyword) {
        return getCoreApi().listFloors(houseId, keyword);
    }

    public DeviceItemBean findDeviceByName(long buildingId, int type, String deviceCode) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.findDeviceByType(buildingId, type, deviceCode);
    }

    public List<DeviceItemBean> listDevicesByCategory(long gatewayId, long deviceId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getShownSecurityDevices(gatewayId, deviceId);
    }

    public Observable<JSONObject> fetchIrHelperJson(String deviceType, String baseId) {
        return getIrApi().getModelDetail(deviceType, baseId);
    }

    public Observable<BaseResponse<List<ZoneItemBean>>> fetchZones(long floorId, String name) {
        return getCoreApi().listZones(floorId, name);
    }

    /**
     * Returns null for a null or empty uid without querying the database. Callers must handle a
     * null result either way, since a lookup with a non-empty uid may also find nothing.
     */
    public DeviceItemBean findDeviceByIdentifier(long gatewayId, String deviceUid) {
        if (TextUtils.isEmpty(deviceUid)) {
            return null;
        }
        return com.ixdavo.smarthome.database.SmartHomeRepository.findDeviceByUid(gatewayId, deviceUid);
    }

    public List<DeviceItemBean> listDevicesByGateway(long gatewayId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSecurityPanelDevices(gatewayId);
    }

    public Observable<JSONObject> fetchIrJsonByName(String id) {
        return getIrApi().getKeyList(id);
    }

    public Observable<BaseResponse<HashMap<String, String>>> fetchSettings(long vistorInt, String version) {
        return getCoreApi().getDeviceAccountPassword(vistorInt, version);
    }

    public List<DeviceItemBean> listDevicesFiltered(long gatewayId, long persId, long buildingId, int isKey) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevices(gatewayId, persId, buildingId, isKey);
    }

    public Observable<BaseResponse<String>> fetchGatewayToken(long gatewayId) {
        return getCoreApi().fetchHouseCode(gatewayId);
    }

    public Observable<JSONObject> fetchIrJsonPaged(int mode, String searchStr) {
        return getIrApi().findModel(mode, searchStr);
    }

    public Observable<BaseResponse> resetPassword(String puId) {
        return getCoreApi().unbindDevice(puId);
    }

    /**
     * Paging values are passed through in the caller's order, with count before offset. Swapping
     * them changes the page returned rather than raising an error.
     */
    public List<DeviceItemBean> listDevicesComplex(long gatewayId, long persId, long buildingId, String value, int count, int offset) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesByTypeFilter(gatewayId, persId, buildingId, value, count, offset);
    }

    public Observable<BaseResponseLists<ShareListBean>> fetchShareList(int queryId, int querySize) {
        return getCoreApi().listShareRecords(queryId, querySize);
    }

    public Observable<ResponseBody> downloadIrFile(String id) {
        return getIrApi().downloadFileById(id);
    }

    public Observable<BaseResponse> removeDeviceBinding(long persId, String nNo) {
        return getCoreApi().revokeShare(persId, nNo);
    }

    /**
     * The domain list and numeric filters are forwarded as given. queryDevicesByNum, used by
     * listDevicesExtended, takes the same arguments plus one extra flag.
     */
    public List<DeviceItemBean> listDevicesAdvanced(long persId, long buildingId, long abilityValue, List<String> domains, int type, int isPrivilege) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.queryDevices(persId, buildingId, abilityValue, domains, type, isPrivilege);
    }

    public Observable<YSBaseResponse<YSDeviceStatus>> fetchYsDeviceStatus(String deviceNature, String deviceCharset) {
        return getYsApi().getDeviceStatus(deviceNature, deviceCharset);
    }

    public Observable<HashMap<String, String>> fetchIrMap(String id, int type, String address) {
        return getIrApi().queryMap(id, type, address);
    }

    public Observable<BaseResponse> changePassword(String email, String verifyCode) {
        return getCoreApi().verifyEmail(email, verifyCode);
    }

    public List<DeviceItemBean> listDevicesExtended(long persId, long buildingId, long abilityValue, List<String> domains, int type, int isPrivilege, int flag) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.queryDevicesByNum(persId, buildingId, abilityValue, domains, type, isPrivilege, flag);
    }

    public Observable<BaseResponse<SubAccountListBean>> fetchSubAccounts(long vistorInt) {
        return getCoreApi().listSubAccounts(vistorInt);
    }

    public Observable<BaseResponse<VerifyCodeBean>> requestVerifyCode(String email) {
        return getCoreApi().sendVerifyCode(email);
    }

    public Observable<BaseResponse<GatewayBean>> fetchGateway(long vistorInt, long nId) {
        return getCoreApi().getGatewayDetail(vistorInt, nId);
    }

    public List<DeviceItemBean> listDevicesWithNames(long persId, long abilityValue, List<String> domains) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getAlarmDevices(persId, abilityValue, domains);
    }

    public Observable<BaseResponse<SysCountBean>> fetchSysCount(long vistorInt) {
        return getCoreApi().getSysCount(vistorInt);
    }

    public Observable<BaseResponse> bindPhone(String obj, String version) {
        return getCoreApi().bindDevice(obj, version);
    }

    public Observable<BaseResponse> updatePassword(String puId, String rawBytes) {
        return getCoreApi().verifyMobile(puId, rawBytes);
    }

    public List<DeviceItemBean> listDevicesByOwner(long persId, long abilityValue, long ownerKey) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getShownNonSecurityDevices(persId, abilityValue, ownerKey);
    }

    public Observable<BaseResponse<List<ThirdAlarmBean>>> fetchThirdAlarms(long gatewayId, String name, int subscriberId, int mask) {
        return getCoreApi().listThirdAlarms(gatewayId, name, subscriberId, mask);
    }

    public Observable<BaseResponse> queryCountsByType(int value, int rdstk, int tkZero, int bytes) {
        return getCoreApi().updateNotifyConfig(value, rdstk, tkZero, bytes);
    }

    public Observable<BaseResponse> logoutAccount(String puId) {
        return getCoreApi().updateNickName(puId);
    }

    public Observable<BaseResponse<DeviceListBean>> fetchDeviceList(long vistorInt) {
        return getCoreApi().listDevices(vistorInt);
    }

    public Observable<BaseResponse<List<DeviceTypeBean>>> fetchDeviceTypesByName(String version) {
        return getCoreApi().searchDeviceTypes(version);
    }

    public Observable<YSBaseResponse> requestYsLink(String deviceNature, String deviceCharset, String signature) {
        return getYsApi().addStatement(deviceNature, deviceCharset, signature);
    }

    public Observable<BaseResponse<Boolean>> checkPhoneRegistered(String obj) {
        return getCoreApi().checkAccountExists(obj);
    }

    public List<SpeDev485Bean> list485Devices(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getRs485Devices(subscriberId);
    }

    /**
     * count and offset are forwarded in that order. Nothing here checks them, so zero or negative
     * values reach the server as given.
     */
    public Observable<BaseResponse<List<UnlockRecordBean>>> fetchUnlockRecords(long persId, String obj, String minHeat, String mobile, int count, int offset) {
        return getCoreApi().listUnlockRecords(persId, obj, minHeat, mobile, count, offset);
    }

    public Observable<BaseResponse> updateUserInfo(String obj, String nMobile, String token) {
        return getCoreApi().submitFeedback(obj, nMobile, token);
    }

    public Observable<BaseResponse> logout() {
        return getCoreApi().logout();
    }

    public List<SpeDev485Bean> list485Configs(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSpe485Devices(subscriberId);
    }

    public Observable<WeatherBean> fetchWeather(String token) {
        return getCoreApi().getWeather(token);
    }

    /**
     * The device list is handed over as the caller's own reference. Changing the list after this
     * call but before the request is built can change what is sent.
     */
    public Observable<BaseResponse> updateDeviceOrder(long persId, int buildingId, List<DeviceItemBean> devices) {
        return getCoreApi().syncDevices(persId, buildingId, devices);
    }

    public Observable<BaseResponse<Boolean>> checkPassword(String version, String cardFace) {
        return getCoreApi().checkVerifyCode(version, cardFace);
    }

    public List<SpeDev485Bean> list485Sources(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSpe485Sensors(subscriberId);
    }

    public Observable<WeatherBean> fetchWeatherByCity(String obj, String nCity, String nCountry) {
        return getCoreApi().getWeatherByLocation(obj, nCity, nCountry);
    }

    /**
     * The linkage list is passed by reference in the same way as in updateDeviceOrder, so it
     * should stay unchanged until the request has used it.
     */
    public Observable<BaseResponse> updateLinkageOrder(long gatewayId, int houseId, List<LinkageItemBean> linkages) {
        return getCoreApi().syncLinkages(gatewayId, houseId, linkages);
    }

    /**
     * Local-only. This makes no network call, so any server session is left alone. Logging out
     * remotely is done separately through logout().
     */
    public void clearLocalData() {
        com.ixdavo.smarthome.database.SmartHomeRepository.clearSession();
    }

    public List<SpeDev485Bean> list485Links(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSpe485Controllers(subscriberId);
    }

    public Observable<BaseResponse<WifiDeviceBean>> fetchWifiDevice(String puId) {
        return getCoreApi().getWifiDevice(puId);
    }

    /**
     * The scene list is passed by reference, as in the other order-sync methods. Keep it stable
     * until the request has been sent.
     */
    public Observable<BaseResponse> updateSceneOrder(long gatewayId, int houseId, List<SceneItemBean> scenes) {
        return getCoreApi().syncScenes(gatewayId, houseId, scenes);
    }

    public Observable<BaseResponse<IrLicenseBean>> fetchIrLicenses(int mode, int queryId) {
        return getCoreApi().getIrLicenseByType(mode, queryId);
    }

    public List<DeviceItemBean> listDevicesLocal(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesInHouse(subscriberId);
    }

    public Observable<BaseResponse<XbAccountBean>> fetchXbAccount(long ownerId) {
        return getCoreApi().getXbAccount(ownerId);
    }

    /**
     * The third-party device list is forwarded as given. An empty list still produces a call.
     */
    public Observable<BaseResponse> updateThirdDevices(long gatewayId, List<ThirdDeviceItemBean> thirdDevices) {
        return getCoreApi().syncThirdDevices(gatewayId, thirdDevices);
    }

    public Observable<BaseResponse> updateRecordName(long obj, String id) {
        return getCoreApi().deleteDevices(obj, id);
    }

    public List<DeviceItemBean> listDevicesBySet(long persId, long abilityValue, List<String> domains) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getVisibleDevices(persId, abilityValue, domains);
    }

    /**
     * Creates the YsApi client on first use and returns the same object afterwards. All the Ys
     * token, status and right calls share this one client.
     */
    public YsApi getYsApi() {
        if (ysApi == null) {
            ysApi = new YsApi();
        }
        return ysApi;
    }

    public Observable<BaseResponse> updateRecordStatus(long obj, String puId) {
        return getCoreApi().transferOwnership(obj, puId);
    }

    /**
     * Local-only. It calls com.ixdavo.smarthome.database.SmartHomeRepository.deleteAllData() and leaves the API clients and
     * registered observers in place. Use clear() to release those.
     */
    public void clearCache() {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteAllData();
    }

    public Observable<BaseResponse<List<FindPhoneBean>>> fetchFindPhone(String puId) {
        return getCoreApi().findPhones(puId);
    }

    public Observable<BaseResponse<YSConfigBean>> fetchYsConfig(long gatewayId) {
        return getCoreApi().getYsConfig(gatewayId);
    }

    public Observable<BaseResponse> updateRecordLimit(long obj, long persId) {
        return getCoreApi().deleteGateway(obj, persId);
    }

    public Observable<BaseResponse<DeviceTypeListBean>> fetchDeviceTypeList() {
        return getCoreApi().listDeviceTypes();
    }

    public List<ZoneItemBean> listZonesInHouse(long subscriberId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getZones(subscriberId);
    }

    public Observable<BaseResponse> updateUserPassword(String puId) {
        return getCoreApi().unbindDeviceAccount(puId);
    }
}

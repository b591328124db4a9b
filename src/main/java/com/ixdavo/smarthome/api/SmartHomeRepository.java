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
import com.ixdavo.smarthome.api.db.dao.DatabaseRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.net.request.IrApi;
import com.ixdavo.smarthome.net.request.RemoteRequest;
import com.ixdavo.smarthome.net.request.YsApi;

import io.reactivex.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

/**
 * Entry point for data access. Local reads and writes go to DatabaseRepository's static methods.
 * Remote calls go to one of four lazily created clients. Nothing here caches results or merges
 * local with remote data; each method hands back what the client or DatabaseRepository returns.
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
        DatabaseRepository.deleteDevicesByNum(gatewayId, flag);
    }

    public List<FloorItemBean> loadFloors(long houseId) {
        return DatabaseRepository.getFloors(houseId);
    }

    public List<ZoneItemBean> loadZones(long houseId, long floorId) {
        return DatabaseRepository.getZonesInFloor(houseId, floorId);
    }



    public g<BaseResponse> fetchDeviceSync() {
        return getCoreApi().fetchDefaultConfig();
    }



    public void saveDevice(DeviceItemBean bean) {
        DatabaseRepository.deleteDevice(bean);
    }

    public g<BaseResponse<GatewayInfo>> fetchGatewayInfo(String ip, String uid) {
        return getCoreApi().fetchGatewayInfo(ip, uid);
    }

    public boolean hasCachedDevice(long gatewayId) {
        return DatabaseRepository.hasCurtainDevice(gatewayId);
    }

    public void moveDevice(DeviceItemBean bean) {
        DatabaseRepository.updateDeviceIfExists(bean);
    }

    public boolean hasCachedAccount(String uid) {
        return DatabaseRepository.deleteDevicesByAddr(uid);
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
        DatabaseRepository.saveDevice(bean);
    }

    public void saveDeviceList(List<DeviceItemBean> beans) {
        DatabaseRepository.updateDevices(beans);
    }

    public void clearCacheKey(String puId) {
        DatabaseRepository.deleteDevicesByUid(puId);
    }

    /**
     * The first argument is always the literal "admin". Only the serial id and password come from
     * the caller. downloadAdminConfig sends the same fixed value.
     */
    public g<JSONObject> requestAdminLogin(String serialId, String password) {
        return getAdminApi().requestJson("admin", serialId, password);
    }

    public void replaceDevices(List<DeviceItemBean> newDevices) {
        DatabaseRepository.saveDevices(newDevices);
    }

    public boolean isDataReady() {
        return DatabaseRepository.increaseGatewayDeviceVersion();
    }

    public void clearHouseCache(long gatewayId) {
        DatabaseRepository.deleteDevicesInHouse(gatewayId);
    }

    public g<BaseResponse<GatewayStatusBean>> fetchGatewayStatus(long houseId) {
        return getCoreApi().getGatewayStatus(houseId);
    }

    public void replaceFloors(List<FloorItemBean> floors) {
        DatabaseRepository.saveFloors(floors);
    }

    public g<BaseResponse> updateDeviceInfo(long houseId, String phoneNum, String userId, String token, String buildingId, String unitId, String roomId, String sipName, String userType) {
        return getCoreApi().updateWeatherConfig(houseId, phoneNum, userId, token, buildingId, unitId, roomId, sipName, userType);
    }

    public void deleteDevice(DeviceItemBean bean) {
        DatabaseRepository.removeDevice(bean);
    }

    public HouseItemBean findHouse(long houseId) {
        return DatabaseRepository.getHouse(houseId);
    }

    public void saveHouse(HouseItemBean bean) {
        DatabaseRepository.saveHouse(bean);
    }

    public boolean isHouseSynced() {
        return DatabaseRepository.increaseLinkageVersion();
    }

    public g<BaseResponse> removeMember(long ownerId, long userId) {
        return getCoreApi().deleteFloor(ownerId, userId);
    }

    public List<HouseItemBean> getHouses() {
        return DatabaseRepository.getAllHouses();
    }

    public void replaceHouses(List<HouseItemBean> houses) {
        DatabaseRepository.saveHouses(houses);
    }

    public boolean isSceneSynced() {
        return DatabaseRepository.increaseSceneVersion();
    }

    public void deleteHouseCache(long userId) {
        DatabaseRepository.deleteHouse(userId);
    }

    public g<BaseResponse<HouseListBean>> fetchHouseList() {
        return getCoreApi().listHouses();
    }

    public void saveLinkage(LinkageItemBean bean) {
        DatabaseRepository.saveLinkage(bean);
    }

    public g<BaseResponse<UserInfoBean>> registerUser(String email, String password, String nickName, int lang, String verifyCode) {
        return getCoreApi().registerUser(email, password, nickName, lang, verifyCode);
    }

    /**
     * Local-only. It calls DatabaseRepository.clearHouseData() and makes no remote call.
     */
    public void clearAllCache() {
        DatabaseRepository.clearHouseData();
    }

    /**
     * All five filters, including year and querySize, are sent unchanged. Any defaulting happens
     * in the core client or on the server.
     */
    public g<BaseResponse<AlarmHistoryDetailBean>> fetchAlarmDetail(long subscriberId, String recordId, int year, int userType, int querySize) {
        return getCoreApi().listAlarmHistory(subscriberId, recordId, year, userType, querySize);
    }

    public void replaceLinkages(List<LinkageItemBean> linkages) {
        DatabaseRepository.saveLinkageList(linkages);
    }

    public g<BaseResponse<XbUserBean>> fetchXbUser(String password, String address) {
        return getCoreApi().loginXbUser(password, address);
    }

    public void removeCacheKey(String puId) {
        DatabaseRepository.deleteLinkagesByUid(puId);
    }

    public void replaceSceneDevices(List<SceneDeviceBean> devices) {
        DatabaseRepository.saveSceneDevices(devices);
    }

    public void removeSceneCache(long subscriberId) {
        DatabaseRepository.deleteLinkagesInHouse(subscriberId);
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
        DatabaseRepository.saveScene(bean);
    }

    public void removeZone(String recordId) {
        DatabaseRepository.deleteSceneByUid(recordId);
    }

    /**
     * The domains list and includeActive flag reach DatabaseRepository unchanged. What an empty or
     * null domains list selects is decided there, not in this method.
     */
    public List<DeviceItemBean> findDevices(long subscriberId, long deviceId, List<String> domains, boolean includeActive) {
        return DatabaseRepository.getDevicesForSync(subscriberId, deviceId, domains, includeActive);
    }

    public void replaceScenes(List<SceneItemBean> scenes) {
        DatabaseRepository.saveScenes(scenes);
    }

    public void deleteLinkage(long subscriberId, long cancelFlag) {
        DatabaseRepository.deleteSceneDevices(subscriberId, cancelFlag);
    }

    public LinkageItemBean findLinkage(long subscriberId, long scheduleId) {
        return DatabaseRepository.getLinkage(subscriberId, scheduleId);
    }

    public void replaceZones(List<ZoneItemBean> zones) {
        DatabaseRepository.saveZones(zones);
    }

    public void removeGateway(long subscriberId) {
        DatabaseRepository.deleteSceneDevicesInHouse(subscriberId);
    }

    public List<LinkageItemBean> listLinkages(long subscriberId) {
        return DatabaseRepository.getLinkages(subscriberId);
    }

    /**
     * The four arguments go to DatabaseRepository.hasDevice unchanged and in the same order. The
     * result is that method's answer, with no further check here.
     */
    public boolean checkLinkageRule(long obj, int greenCount, int softInt, String vistorInt) {
        return DatabaseRepository.hasDevice(obj, greenCount, softInt, vistorInt);
    }

    public void removeFloor(long subscriberId) {
        DatabaseRepository.deleteScenesInHouse(subscriberId);
    }

    public void removeZoneCache(long subscriberId) {
        DatabaseRepository.deleteCustomScenes(subscriberId);
    }

    public void removeDeviceCache(long subscriberId) {
        DatabaseRepository.deleteScenes(subscriberId);
    }

    public void removeDeviceFromScene(long subscriberId, long groupId, long usedNum) {
        DatabaseRepository.deleteZone(subscriberId, groupId, usedNum);
    }

    public boolean isValidCode(int deviceCode) {
        return DatabaseRepository.isDeviceLinked(deviceCode);
    }

    public List<LinkageItemBean> listLinkagesByType(long subscriberId, int linkageLevel) {
        return DatabaseRepository.getLinkagesByDeviceLink(subscriberId, linkageLevel);
    }

    public g<BaseResponse<LinkageListBean>> fetchLinkageList(long requestId) {
        return getCoreApi().listLinkages(requestId);
    }

    public boolean isGatewayOnline(long obj) {
        return DatabaseRepository.hasLinkedDeviceType(obj);
    }

    public g<BaseResponse> bindDeviceAccount(String puId, long obj) {
        return getCoreApi().removeSubAccount(puId, obj);
    }

    public List<DeviceItemBean> listDevices(long subscriberId) {
        return DatabaseRepository.getDevicesOfTypes(subscriberId);
    }

    public boolean isValidType(int deviceLevel) {
        return DatabaseRepository.isSceneDeviceUsed(deviceLevel);
    }

    public g<BaseResponse> addLinkageRule(long subscriberId, long floorId, long userId, String week, String time, String area, String content, boolean enabled) {
        return getCoreApi().addLinkageRule(subscriberId, floorId, userId, week, time, area, content, enabled);
    }

    /**
     * Returns the int from DatabaseRepository.getDeviceChannel unchanged. Any not-found value is
     * whatever that method uses.
     */
    public int getDeviceChannel(String uid, long gatewayId) {
        return DatabaseRepository.getDeviceChannel(uid, gatewayId);
    }

    public DeviceItemBean findDeviceByType(long subscriberId, int isKey) {
        return DatabaseRepository.getDeviceByNum(subscriberId, isKey);
    }

    public boolean isHouseActive(long subscriberId) {
        return DatabaseRepository.hasSceneDevicesOfType(subscriberId);
    }

    public g<BaseResponse> updateDeviceBinding(long subscriberId, long vistorInt, String rawBytes, String obj, String mFormData, String nNature) {
        return getCoreApi().addZone(subscriberId, vistorInt, rawBytes, obj, mFormData, nNature);
    }

    /**
     * Returns the int from DatabaseRepository.getDeviceChannel2 for this subscriber and channel,
     * without any adjustment.
     */
    public int countScenes(long subscriberId, int channel) {
        return DatabaseRepository.getDeviceChannel2(subscriberId, channel);
    }

    public boolean hasDeviceName(long subscriberId, String nNature) {
        return DatabaseRepository.hasSceneNamed(subscriberId, nNature);
    }

    public g<BaseResponse> updateDeviceName(long subscriberId, int typeValue, String version) {
        return getCoreApi().updateShareStatus(subscriberId, typeValue, version);
    }

    /**
     * Returns DatabaseRepository.getMaxDeviceNum() as is. No argument limits the result to one
     * house or gateway.
     */
    public int countAllDevices() {
        return DatabaseRepository.getMaxDeviceNum();
    }

    public g<BaseResponse<UserInfoBean>> registerAccount(String email, String mobile, String nickName, String password, int userId) {
        return getCoreApi().registerByMobile(email, mobile, nickName, password, userId);
    }

    /**
     * Passes the same fixed "admin" value as requestAdminLogin, with the caller's serial id and
     * password. The result is the raw response body, so the caller must read and close it.
     */
    public g<ResponseBody> downloadAdminConfig(String serialId, String password) {
        return getAdminApi().downloadFile("admin", serialId, password);
    }

    /**
     * Returns DatabaseRepository.getMaxLinkageNum() as is, again with no house or gateway
     * argument.
     */
    public int countHouses() {
        return DatabaseRepository.getMaxLinkageNum();
    }

    public g<BaseResponse> fetchGatewayReset() {
        return getCoreApi().checkUpdate();
    }

    public g<BaseResponse> updateUserProfile(long obj, long visitInt, String lastHeat, String minHeat, String mobile) {
        return getCoreApi().updateSubAccount(obj, visitInt, lastHeat, minHeat, mobile);
    }

    /**
     * queryId and querySize pass straight to the core client. No bounds are applied here, and the
     * same holds for the other paged share and feedback lookups.
     */
    public g<BaseResponseLists<FeedbackBean>> fetchFeedbacks(int queryId, int querySize) {
        return getCoreApi().listFeedback(queryId, querySize);
    }

    public g<BaseResponse> renameDevice(long nId, long subscriberId, String obj) {
        return getCoreApi().renameFloor(nId, subscriberId, obj);
    }

    public g<Object> notifyYsAlarm(String deviceNature, String deviceCharset, String signature) {
        return getYsApi().ptzMirror(deviceNature, deviceCharset, signature);
    }

    public g<BaseResponse<NotifyConfigBean>> fetchNotifyConfig() {
        return getCoreApi().getNotifyConfig();
    }

    public g<BaseResponse> updateSceneName(long subscriberId, long groupId, String usedNum) {
        return getCoreApi().renameGateway(subscriberId, groupId, usedNum);
    }

    public g<BaseResponse> addMember(String email, String nickName, String mobile, int userId) {
        return getCoreApi().registerWithVerifyCode(email, nickName, mobile, userId);
    }

    public g<BaseResponse> updateLinkageRule(long subscriberId, long floorId, long userId, String week, String time, String area, String mContentNature) {
        return getCoreApi().updateZone(subscriberId, floorId, userId, week, time, area, mContentNature);
    }

    public g<BaseResponse<List<AlarmBean>>> fetchAlarms(long gatewayId, int subscriberId, int mask) {
        return getCoreApi().listAlarms(gatewayId, subscriberId, mask);
    }

    public List<DeviceItemBean> listDevicesByFloor(long gatewayId, long floorId) {
        return DatabaseRepository.getHiddenDevices(gatewayId, floorId);
    }

    public g<YsConfirmRightResponse> requestYsToken(String deviceNature, String deviceCharset) {
        return getYsApi().getPermission(deviceNature, deviceCharset);
    }

    public List<DeviceItemBean> listDevicesInHouse(long subscriberId) {
        return DatabaseRepository.getDevicesInHouse(subscriberId);
    }

    public g<BaseResponse<PowerBean>> fetchPowerUsage(long subscriberId, int serviceId, int countInt) {
        return getCoreApi().getPowerInfo(subscriberId, serviceId, countInt);
    }

    public g<YsConfirmRightResponse> refreshYsToken(String deviceNature, String deviceCharset) {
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

    public g<BaseResponse<String>> fetchGatewayKey() {
        return getCoreApi().fetchCloudToken();
    }

    public g<BaseResponse> updateDeviceSetting(long vistorInt, String version) {
        return getCoreApi().clearAlarms(vistorInt, version);
    }

    /**
     * Registered observers are only disposed by clear(). Until clear() runs, the list keeps them
     * referenced.
     */
    public void registerCloseable(ApiObserver closeable) {
        closeables.add(closeable);
    }

    public g<BaseResponseLists<ShareBean>> fetchShares(int queryId, int querySize) {
        return getCoreApi().listShares(queryId, querySize);
    }

    public List<DeviceItemBean> listDevicesByFlag(long gatewayId, int flag) {
        return DatabaseRepository.getDevicesLinkedToNum(gatewayId, flag);
    }

    public g<BaseResponse> unbindAccount(String rawBytes, String password, String obj) {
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

    public g<BaseResponse<BindStatusBean>> fetchBindStatus(String puId) {
        return getCoreApi().queryBindStatus(puId);
    }

    public List<SceneDeviceBean> listSceneDevices(long subscriberId, long groupId) {
        return DatabaseRepository.getSceneDevices(subscriberId, groupId);
    }

    public g<BaseResponse> removeAccount(long obj) {
        return getCoreApi().getHouseDetail(obj);
    }

    public g<BaseResponse<FloorIdBean>> fetchFloorId(long groupId, String obj) {
        return getCoreApi().createFloor(groupId, obj);
    }

    public List<DeviceItemBean> listDevicesByHouseType(long subscriberId, int houseType) {
        return DatabaseRepository.getChildDevices(subscriberId, houseType);
    }

    public List<SceneDeviceBean> listSceneDevicesByType(long subscriberId, long deviceId, int deviceType) {
        return DatabaseRepository.getSceneDevicesLimited(subscriberId, deviceId, deviceType);
    }

    public g<JSONObject> fetchIrAccount(String deviceNature, String deviceCharset) {
        return getIrApi().queryJson(deviceNature, deviceCharset);
    }

    public g<BaseResponse<HouseAddBean>> registerHouse(String vtoId, String houseKey) {
        return getCoreApi().createHouse(vtoId, houseKey);
    }

    public List<DeviceItemBean> listDevicesByName(long subscriberId, String puId) {
        return DatabaseRepository.getDevicesByPuid(subscriberId, puId);
    }

    public SceneItemBean findScene(long subscriberId, long deviceId) {
        return DatabaseRepository.getScene(subscriberId, deviceId);
    }

    public g<List<BrandLinkBean>> fetchIrBrands(int mode, String region) {
        return getIrApi().queryBrandLinks(mode, region);
    }

    public g<BaseResponse<IrLicenseBean>> fetchIrLicense() {
        return getCoreApi().getIrLicense();
    }

    public List<SceneItemBean> listScenes(long subscriberId) {
        return DatabaseRepository.getCustomScenes(subscriberId);
    }

    public List<SceneItemBean> listScenesByHouse(long subscriberId) {
        return DatabaseRepository.getScenes(subscriberId);
    }

    public g<List<BrandLinkBean>> fetchIrBrandsPage(int subscriberId, int queryId) {
        return getIrApi().queryBrandLinksByPage(subscriberId, queryId);
    }

    public g<BaseResponse<SubAccountId>> fetchSubAccount(String screenNum, String number, long groupId) {
        return getCoreApi().addSubAccount(screenNum, number, groupId);
    }

    /**
     * Returns the long from DatabaseRepository.countDevices unchanged for the given gateway id.
     */
    public long getDeviceTimestamp(long gatewayId) {
        return DatabaseRepository.countDevices(gatewayId);
    }

    public List<SceneItemBean> listScenesFiltered(long subscriberId, boolean flag) {
        return DatabaseRepository.getScenesFiltered(subscriberId, flag);
    }

    public g<ResponseBody> downloadIrConfig(String id, String baseId, String password) {
        return getIrApi().downloadIrFile(id, baseId, password);
    }

    public DeviceItemBean findDeviceByAttributes(long subscriberId, int type, int cacheKey, int status) {
        return DatabaseRepository.findDevice(subscriberId, type, cacheKey, status);
    }

    public g<BaseResponse<SceneListBean>> fetchSceneList(long deviceId) {
        return getCoreApi().listScenes(deviceId);
    }

    public g<JSONArray> fetchIrJson(String puId) {
        return getIrApi().getJsonArray(puId);
    }

    public g<YsConfirmRightResponse> confirmYsRight(String deviceNature, String deviceCharset) {
        return getYsApi().checkRight(deviceNature, deviceCharset);
    }

    public DeviceItemBean findDeviceByIds(long subscriberId, int i, int isKey, List<String> subClassNums) {
        return DatabaseRepository.findDeviceByTypes(subscriberId, i, isKey, subClassNums);
    }

    public g<BaseResponse<List<DeviceTypeBean>>> fetchDeviceTypes() {
        return getCoreApi().getDeviceTypes();
    }

    public g<JSONObject> fetchIrJsonByType(int deviceType, String deviceCharset) {
        return getIrApi().queryDeviceJson(deviceType, deviceCharset);
    }

    public g<BaseResponse<List<FloorItemBean>>> fetchFloors(long houseId, String keyword) {
        return getCoreApi().listFloors(houseId, keyword);
    }

    public DeviceItemBean findDeviceByName(long buildingId, int type, String deviceCode) {
        return DatabaseRepository.findDeviceByType(buildingId, type, deviceCode);
    }

    public List<DeviceItemBean> listDevicesByCategory(long gatewayId, long deviceId) {
        return DatabaseRepository.getShownSecurityDevices(gatewayId, deviceId);
    }

    public g<JSONObject> fetchIrHelperJson(String deviceType, String baseId) {
        return getIrApi().getJsonObject(deviceType, baseId);
    }

    public g<BaseResponse<List<ZoneItemBean>>> fetchZones(long floorId, String name) {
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
        return DatabaseRepository.findDeviceByUid(gatewayId, deviceUid);
    }

    public List<DeviceItemBean> listDevicesByGateway(long gatewayId) {
        return DatabaseRepository.getSecurityPanelDevices(gatewayId);
    }

    public g<JSONObject> fetchIrJsonByName(String id) {
        return getIrApi().queryJsonByName(id);
    }

    public g<BaseResponse<HashMap<String, String>>> fetchSettings(long vistorInt, String version) {
        return getCoreApi().getDeviceAccountPassword(vistorInt, version);
    }

    public List<DeviceItemBean> listDevicesFiltered(long gatewayId, long persId, long buildingId, int isKey) {
        return DatabaseRepository.getDevices(gatewayId, persId, buildingId, isKey);
    }

    public g<BaseResponse<String>> fetchGatewayToken(long gatewayId) {
        return getCoreApi().fetchHouseCode(gatewayId);
    }

    public g<JSONObject> fetchIrJsonPaged(int mode, String searchStr) {
        return getIrApi().queryIrCodeJson(mode, searchStr);
    }

    public g<BaseResponse> resetPassword(String puId) {
        return getCoreApi().unbindDevice(puId);
    }

    /**
     * Paging values are passed through in the caller's order, with count before offset. Swapping
     * them changes the page returned rather than raising an error.
     */
    public List<DeviceItemBean> listDevicesComplex(long gatewayId, long persId, long buildingId, String value, int count, int offset) {
        return DatabaseRepository.getDevicesByTypeFilter(gatewayId, persId, buildingId, value, count, offset);
    }

    public g<BaseResponseLists<ShareListBean>> fetchShareList(int queryId, int querySize) {
        return getCoreApi().listShareRecords(queryId, querySize);
    }

    public g<ResponseBody> downloadIrFile(String id) {
        return getIrApi().downloadFileById(id);
    }

    public g<BaseResponse> removeDeviceBinding(long persId, String nNo) {
        return getCoreApi().revokeShare(persId, nNo);
    }

    /**
     * The domain list and numeric filters are forwarded as given. queryDevicesByNum, used by
     * listDevicesExtended, takes the same arguments plus one extra flag.
     */
    public List<DeviceItemBean> listDevicesAdvanced(long persId, long buildingId, long abilityValue, List<String> domains, int type, int isPrivilege) {
        return DatabaseRepository.queryDevices(persId, buildingId, abilityValue, domains, type, isPrivilege);
    }

    public g<YSBaseResponse<YSDeviceStatus>> fetchYsDeviceStatus(String deviceNature, String deviceCharset) {
        return getYsApi().getDeviceStatus(deviceNature, deviceCharset);
    }

    public g<HashMap<String, String>> fetchIrMap(String id, int type, String address) {
        return getIrApi().queryMap(id, type, address);
    }

    public g<BaseResponse> changePassword(String email, String verifyCode) {
        return getCoreApi().verifyEmail(email, verifyCode);
    }

    public List<DeviceItemBean> listDevicesExtended(long persId, long buildingId, long abilityValue, List<String> domains, int type, int isPrivilege, int flag) {
        return DatabaseRepository.queryDevicesByNum(persId, buildingId, abilityValue, domains, type, isPrivilege, flag);
    }

    public g<BaseResponse<SubAccountListBean>> fetchSubAccounts(long vistorInt) {
        return getCoreApi().listSubAccounts(vistorInt);
    }

    public g<BaseResponse<VerifyCodeBean>> requestVerifyCode(String email) {
        return getCoreApi().sendVerifyCode(email);
    }

    public g<BaseResponse<GatewayBean>> fetchGateway(long vistorInt, long nId) {
        return getCoreApi().getGatewayDetail(vistorInt, nId);
    }

    public List<DeviceItemBean> listDevicesWithNames(long persId, long abilityValue, List<String> domains) {
        return DatabaseRepository.getAlarmDevices(persId, abilityValue, domains);
    }

    public g<BaseResponse<SysCountBean>> fetchSysCount(long vistorInt) {
        return getCoreApi().getSysCount(vistorInt);
    }

    public g<BaseResponse> bindPhone(String obj, String version) {
        return getCoreApi().bindDevice(obj, version);
    }

    public g<BaseResponse> updatePassword(String puId, String rawBytes) {
        return getCoreApi().verifyMobile(puId, rawBytes);
    }

    public List<DeviceItemBean> listDevicesByOwner(long persId, long abilityValue, long ownerKey) {
        return DatabaseRepository.getVisibleSecurityDevices(persId, abilityValue, ownerKey);
    }

    public g<BaseResponse<List<ThirdAlarmBean>>> fetchThirdAlarms(long gatewayId, String name, int subscriberId, int mask) {
        return getCoreApi().listThirdAlarms(gatewayId, name, subscriberId, mask);
    }

    public g<BaseResponse> queryCountsByType(int value, int rdstk, int tkZero, int bytes) {
        return getCoreApi().updateNotifyConfig(value, rdstk, tkZero, bytes);
    }

    public g<BaseResponse> logoutAccount(String puId) {
        return getCoreApi().updateNickName(puId);
    }

    public g<BaseResponse<DeviceListBean>> fetchDeviceList(long vistorInt) {
        return getCoreApi().listDevices(vistorInt);
    }

    public g<BaseResponse<List<DeviceTypeBean>>> fetchDeviceTypesByName(String version) {
        return getCoreApi().searchDeviceTypes(version);
    }

    public g<YSBaseResponse> requestYsLink(String deviceNature, String deviceCharset, String signature) {
        return getYsApi().addStatement(deviceNature, deviceCharset, signature);
    }

    public g<BaseResponse<Boolean>> checkPhoneRegistered(String obj) {
        return getCoreApi().checkAccountExists(obj);
    }

    public List<SpeDev485Bean> list485Devices(long subscriberId) {
        return DatabaseRepository.getRs485Devices(subscriberId);
    }

    /**
     * count and offset are forwarded in that order. Nothing here checks them, so zero or negative
     * values reach the server as given.
     */
    public g<BaseResponse<List<UnlockRecordBean>>> fetchUnlockRecords(long persId, String obj, String minHeat, String mobile, int count, int offset) {
        return getCoreApi().listUnlockRecords(persId, obj, minHeat, mobile, count, offset);
    }

    public g<BaseResponse> updateUserInfo(String obj, String nMobile, String token) {
        return getCoreApi().submitFeedback(obj, nMobile, token);
    }

    public g<BaseResponse> logout() {
        return getCoreApi().logout();
    }

    public List<SpeDev485Bean> list485Configs(long subscriberId) {
        return DatabaseRepository.getSpe485Devices(subscriberId);
    }

    public g<WeatherBean> fetchWeather(String token) {
        return getCoreApi().getWeather(token);
    }

    /**
     * The device list is handed over as the caller's own reference. Changing the list after this
     * call but before the request is built can change what is sent.
     */
    public g<BaseResponse> updateDeviceOrder(long persId, int buildingId, List<DeviceItemBean> devices) {
        return getCoreApi().syncDevices(persId, buildingId, devices);
    }

    public g<BaseResponse<Boolean>> checkPassword(String version, String cardFace) {
        return getCoreApi().checkVerifyCode(version, cardFace);
    }

    public List<SpeDev485Bean> list485Sources(long subscriberId) {
        return DatabaseRepository.getSpe485Sensors(subscriberId);
    }

    public g<WeatherBean> fetchWeatherByCity(String obj, String nCity, String nCountry) {
        return getCoreApi().getWeatherByLocation(obj, nCity, nCountry);
    }

    /**
     * The linkage list is passed by reference in the same way as in updateDeviceOrder, so it
     * should stay unchanged until the request has used it.
     */
    public g<BaseResponse> updateLinkageOrder(long gatewayId, int houseId, List<LinkageItemBean> linkages) {
        return getCoreApi().syncLinkages(gatewayId, houseId, linkages);
    }

    /**
     * Local-only. This makes no network call, so any server session is left alone. Logging out
     * remotely is done separately through logout().
     */
    public void clearLocalData() {
        DatabaseRepository.clearSession();
    }

    public List<SpeDev485Bean> list485Links(long subscriberId) {
        return DatabaseRepository.getSpe485Controllers(subscriberId);
    }

    public g<BaseResponse<WifiDeviceBean>> fetchWifiDevice(String puId) {
        return getCoreApi().getWifiDevice(puId);
    }

    /**
     * The scene list is passed by reference, as in the other order-sync methods. Keep it stable
     * until the request has been sent.
     */
    public g<BaseResponse> updateSceneOrder(long gatewayId, int houseId, List<SceneItemBean> scenes) {
        return getCoreApi().syncScenes(gatewayId, houseId, scenes);
    }

    public g<BaseResponse<IrLicenseBean>> fetchIrLicenses(int mode, int queryId) {
        return getCoreApi().getIrLicenseByType(mode, queryId);
    }

    public List<DeviceItemBean> listDevicesLocal(long subscriberId) {
        return DatabaseRepository.getDeviceList(subscriberId);
    }

    public g<BaseResponse<XbAccountBean>> fetchXbAccount(long ownerId) {
        return getCoreApi().getXbAccount(ownerId);
    }

    /**
     * The third-party device list is forwarded as given. An empty list still produces a call.
     */
    public g<BaseResponse> updateThirdDevices(long gatewayId, List<ThirdDeviceItemBean> thirdDevices) {
        return getCoreApi().syncThirdDevices(gatewayId, thirdDevices);
    }

    public g<BaseResponse> updateRecordName(long obj, String id) {
        return getCoreApi().deleteDevices(obj, id);
    }

    public List<DeviceItemBean> listDevicesBySet(long persId, long abilityValue, List<String> domains) {
        return DatabaseRepository.getVisibleDevices(persId, abilityValue, domains);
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

    public g<BaseResponse> updateRecordStatus(long obj, String puId) {
        return getCoreApi().transferOwnership(obj, puId);
    }

    /**
     * Local-only. It calls DatabaseRepository.deleteAllData() and leaves the API clients and
     * registered observers in place. Use clear() to release those.
     */
    public void clearCache() {
        DatabaseRepository.deleteAllData();
    }

    public g<BaseResponse<List<FindPhoneBean>>> fetchFindPhone(String puId) {
        return getCoreApi().findPhones(puId);
    }

    public g<BaseResponse<YSConfigBean>> fetchYsConfig(long gatewayId) {
        return getCoreApi().getYsConfig(gatewayId);
    }

    public g<BaseResponse> updateRecordLimit(long obj, long persId) {
        return getCoreApi().deleteGateway(obj, persId);
    }

    public g<BaseResponse<DeviceTypeListBean>> fetchDeviceTypeList() {
        return getCoreApi().listDeviceTypes();
    }

    public List<ZoneItemBean> listZonesInHouse(long subscriberId) {
        return DatabaseRepository.getZones(subscriberId);
    }

    public g<BaseResponse> updateUserPassword(String puId) {
        return getCoreApi().unbindDeviceAccount(puId);
    }
}

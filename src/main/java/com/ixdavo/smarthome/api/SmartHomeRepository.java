/*
 * Gives the app one object for smart-home data. Its methods either call a static method of the
 * database-layer class of the same simple name, directly on the caller's thread, or return an
 * Observable from one of four network clients. Each client is built by its getter on first use and
 * reused by every later call on the same instance. Instances come only from newInstance(), so each
 * holder has its own clients and its own list of registered observers and executors. Callers that
 * subscribe or start executors can register them, and clear() then disposes or shuts down all of
 * them and empties that list.
 */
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
     * Holds what registerCloseable and registerExecutor add. It is typed as Object because it
     * mixes ApiObserver and ExecutorService entries. Only clear() reads it, and entries stay until
     * clear() runs.
     */
    private final List<Object> closeables = new ArrayList<>();
    /**
     * The four client fields start as null and are filled only by their getters. Every method here
     * reaches a client through its getter, so a field read directly can still be null before first
     * use.
     */
    private ApiRequests coreApi;
    /**
     * In this class, only requestAdminLogin and downloadAdminConfig use adminApi, and both send
     * the same fixed user name.
     */
    private RemoteRequest adminApi;
    /**
     * ysApi backs ptzMirror, getPermission, getRealtimeStatus, confirmYsRight and
     * fetchYsDeviceStatus, which take a token and deviceSerial. It also backs addStatement, which
     * takes accountId and policy instead of a serial.
     */
    private YsApi ysApi;
    /**
     * irApi backs the brand, model, key-code and file lookups, and also downloadFirmware, which
     * goes through this client rather than the core one.
     */
    private IrApi irApi;
    /**
     * Private, so instances come only from newInstance(). No field is static, so two instances
     * never share clients or registrations.
     */
    private SmartHomeRepository() {
    }

    /**
     * Returns a fresh repository on each call, not a shared one. Anything registered on one
     * instance is released only by that instance's clear().
     */
    public static SmartHomeRepository newInstance() {
        return new SmartHomeRepository();
    }

    /**
     * Called directly on the caller's thread with no scheduler or executor applied here, as with
     * every database-backed method in this class. The remote methods instead return an Observable.
     */
    public void deleteDevicesByNum(long houseId, int deviceNum) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevicesByNum(houseId, deviceNum);
    }

    public List<FloorItemBean> loadFloors(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getFloors(houseId);
    }

    public List<ZoneItemBean> loadZones(long houseId, long floorId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getZonesInFloor(houseId, floorId);
    }



    /**
     * Like every remote method here, nothing is subscribed and no scheduler is applied in this
     * class. The caller picks threads and subscribes, and passes its ApiObserver to
     * registerCloseable if clear() should dispose it.
     */
    public Observable<BaseResponse> deleteAccount() {
        return getCoreApi().deleteAccount();
    }



    /**
     * deleteDevice and removeDevice both take a whole bean but call different database methods.
     * Which rows each one touches is decided in the database class.
     */
    public void deleteDevice(DeviceItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevice(bean);
    }

    /**
     * Both identifiers are forwarded without a null or empty check, unlike findDeviceByIdentifier,
     * which screens its uid first.
     */
    public Observable<BaseResponse<GatewayInfo>> fetchGatewayInfo(String udid, String iccId) {
        return getCoreApi().fetchGatewayInfo(udid, iccId);
    }

    public boolean hasCurtainDevice(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasCurtainDevice(houseId);
    }

    public void updateDeviceIfExists(DeviceItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.updateDeviceIfExists(bean);
    }

    /**
     * Returns the database method's boolean unchanged. Unlike the other delete-by calls, which are
     * void, this one reports an outcome.
     */
    public boolean deleteDevicesByAddr(String addr) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevicesByAddr(addr);
    }

    /**
     * Creates the admin client on the first call and returns the same instance afterwards. clear()
     * does not reset this field, so the client survives clear() and is reused.
     */
    public RemoteRequest getAdminApi() {
        if (adminApi == null) {
            adminApi = new RemoteRequest();
        }
        return adminApi;
    }

    /**
     * saveDeviceLocal forwards to saveDevice and replaceDevices forwards to saveDevices. The names
     * here differ from the database names, so search by the database name when tracing behavior.
     */
    public void saveDeviceLocal(DeviceItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveDevice(bean);
    }

    public void updateDevices(List<DeviceItemBean> beans) {
        com.ixdavo.smarthome.database.SmartHomeRepository.updateDevices(beans);
    }

    public void deleteDevicesByUid(String deviceUid) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevicesByUid(deviceUid);
    }

    /**
     * The user name is always the literal "admin". Only the password and address come from the
     * caller. downloadAdminConfig sends the same fixed value.
     */
    public Observable<JSONObject> requestAdminLogin(String password, String url) {
        // Only password and url vary between calls. The reply comes back as a raw fastjson
        // JSONObject, not wrapped in BaseResponse, so the caller reads any status field itself.
        return getAdminApi().requestJson("admin", password, url);
    }

    /**
     * Despite its name, this forwards to saveDevices. Whether existing rows are dropped first is
     * decided by that method, not here.
     */
    public void replaceDevices(List<DeviceItemBean> newDevices) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveDevices(newDevices);
    }

    /**
     * Returns the database boolean as is. increaseLinkageVersion and increaseSceneVersion follow
     * the same pattern for their own versions.
     */
    public boolean increaseGatewayDeviceVersion() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.increaseGatewayDeviceVersion();
    }

    public void deleteDevicesInHouse(long houseId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteDevicesInHouse(houseId);
    }

    /**
     * The public name differs from the client method it calls, getGatewayStatus. fetchGateway
     * further down calls getGatewayDetail and also needs an account id.
     */
    public Observable<BaseResponse<GatewayStatusBean>> fetchGatewayStatus(long houseId) {
        return getCoreApi().getGatewayStatus(houseId);
    }

    public void replaceFloors(List<FloorItemBean> floors) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveFloors(floors);
    }

    /**
     * Nine values are forwarded in order, and all but houseId are strings. A swapped season or
     * location argument therefore compiles and reaches the client unnoticed.
     */
    public Observable<BaseResponse> updateHouseCondition(long houseId, String province, String city, String area, String spring, String summer, String autumn, String winter, String sunBeginEnd) {
        return getCoreApi().updateHouseCondition(houseId, province, city, area, spring, summer, autumn, winter, sunBeginEnd);
    }

    public void removeDevice(DeviceItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.removeDevice(bean);
    }

    /**
     * Returns whatever getHouse yields. A missing house is not turned into an exception here, so
     * callers handle the database method's not-found result.
     */
    public HouseItemBean findHouse(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getHouse(houseId);
    }

    public void saveHouse(HouseItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveHouse(bean);
    }

    public boolean increaseLinkageVersion() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.increaseLinkageVersion();
    }

    /**
     * This removes the floor through the server only. Nothing in this class updates the local
     * floor rows, which stay until replaceFloors or another database call changes them.
     */
    public Observable<BaseResponse> deleteFloor(long houseId, long floorId) {
        return getCoreApi().deleteFloor(houseId, floorId);
    }

    public List<HouseItemBean> getHouses() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getAllHouses();
    }

    /**
     * Another save-named call: replaceHouses forwards the list as given to saveHouses.
     */
    public void replaceHouses(List<HouseItemBean> houses) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveHouses(houses);
    }

    public boolean increaseSceneVersion() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.increaseSceneVersion();
    }

    /**
     * Local-only, unlike the remote house calls around it. It calls deleteHouse in the database
     * class and sends nothing to the server.
     */
    public void deleteHouseCache(long houseId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteHouse(houseId);
    }

    /**
     * The client method is named listHouses. The HouseListBean arrives inside the BaseResponse
     * wrapper for the caller to unwrap.
     */
    public Observable<BaseResponse<HouseListBean>> fetchHouseList() {
        return getCoreApi().listHouses();
    }

    public void saveLinkage(LinkageItemBean bean) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveLinkage(bean);
    }

    /**
     * The order is account, pushId, pushChannel, type, verifyCode. loginByPassword puts password
     * second and type last, so the two logins do not line up position by position.
     */
    public Observable<BaseResponse<UserInfoBean>> loginByVerifyCode(String account, String pushId, String pushChannel, int type, String verifyCode) {
        return getCoreApi().loginByVerifyCode(account, pushId, pushChannel, type, verifyCode);
    }

    /**
     * Local-only. It calls com.ixdavo.smarthome.database.SmartHomeRepository.clearHouseData() and makes no remote call.
     */
    public void clearHouseData() {
        com.ixdavo.smarthome.database.SmartHomeRepository.clearHouseData();
    }

    /**
     * All five filters, including devCh and size, are sent unchanged. Any defaulting happens
     * in the core client or on the server.
     */
    public Observable<BaseResponse<AlarmHistoryDetailBean>> fetchAlarmDetail(long houseId, String devType, int devNo, int devCh, int size) {
        return getCoreApi().listAlarmHistory(houseId, devType, devNo, devCh, size);
    }

    /**
     * Forwards to saveLinkageList, not saveLinkage. The single-bean form is saveLinkage above.
     */
    public void replaceLinkages(List<LinkageItemBean> linkages) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveLinkageList(linkages);
    }

    /**
     * Xb login goes through the core client, not a separate one. fetchXbAccount later reads the Xb
     * account for a house.
     */
    public Observable<BaseResponse<XbUserBean>> loginXbUser(String loginName, String loginPassword) {
        return getCoreApi().loginXbUser(loginName, loginPassword);
    }

    /**
     * Linkage, scene and device deletions come in by-uid and in-house forms, each mapped to its
     * own database method. Nothing in this class cascades from one delete to another.
     */
    public void deleteLinkagesByUid(String linkageUid) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteLinkagesByUid(linkageUid);
    }

    public void replaceSceneDevices(List<SceneDeviceBean> devices) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveSceneDevices(devices);
    }

    public void deleteLinkagesInHouse(long houseId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteLinkagesInHouse(houseId);
    }

    /**
     * Same lazy pattern as the other getters: the first call creates the IR client, later calls
     * return it, and clear() leaves it in place.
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

    public void deleteSceneByUid(String sceneUid) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteSceneByUid(sceneUid);
    }

    /**
     * The deviceTypeList and isFirstLaunch flag reach database.SmartHomeRepository unchanged. What an empty or
     * null deviceTypeList selects is decided there, not in this method.
     */
    public List<DeviceItemBean> findDevices(long houseId, long zoneId, List<String> deviceTypeList, boolean isFirstLaunch) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesForSync(houseId, zoneId, deviceTypeList, isFirstLaunch);
    }

    public void replaceScenes(List<SceneItemBean> scenes) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveScenes(scenes);
    }

    public void deleteSceneDevices(long houseId, long sceneNum) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteSceneDevices(houseId, sceneNum);
    }

    public LinkageItemBean findLinkage(long houseId, long linkageNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getLinkage(houseId, linkageNum);
    }

    public void replaceZones(List<ZoneItemBean> zones) {
        com.ixdavo.smarthome.database.SmartHomeRepository.saveZones(zones);
    }

    /**
     * Scenes have three house-wide deletes here, deleteScenesInHouse, deleteCustomScenes and
     * deleteScenes, plus this one for scene devices. Each maps to a different database method, and
     * the differences between them live there.
     */
    public void deleteSceneDevicesInHouse(long houseId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteSceneDevicesInHouse(houseId);
    }

    public List<LinkageItemBean> listLinkages(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getLinkages(houseId);
    }

    /**
     * The four arguments go to com.ixdavo.smarthome.database.SmartHomeRepository.hasDevice unchanged and in the same order. The
     * result is that method's answer, with no further check here.
     */
    public boolean hasDevice(long houseId, int deviceNum, int deviceChannel, String deviceType) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasDevice(houseId, deviceNum, deviceChannel, deviceType);
    }

    public void deleteScenesInHouse(long houseId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteScenesInHouse(houseId);
    }

    public void deleteCustomScenes(long houseId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteCustomScenes(houseId);
    }

    public void deleteScenes(long houseId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteScenes(houseId);
    }

    public void deleteZone(long houseId, long floorId, long zoneId) {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteZone(houseId, floorId, zoneId);
    }

    /**
     * Takes only a device number with no house id, so the database method sets the scope.
     * isSceneDeviceUsed works the same way.
     */
    public boolean isDeviceLinked(int deviceNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.isDeviceLinked(deviceNum);
    }

    public List<LinkageItemBean> getLinkagesByDeviceLink(long houseId, int isDeviceLink) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getLinkagesByDeviceLink(houseId, isDeviceLink);
    }

    /**
     * Fetching and storing are separate steps: this returns the server list and writes nothing
     * locally. replaceLinkages is the local write.
     */
    public Observable<BaseResponse<LinkageListBean>> fetchLinkageList(long houseId) {
        return getCoreApi().listLinkages(houseId);
    }

    public boolean hasLinkedDeviceType(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasLinkedDeviceType(houseId);
    }

    /**
     * The argument order is accountId then houseId, the reverse of updateSubAccount. accountId is
     * also a String here but a long there.
     */
    public Observable<BaseResponse> removeSubAccount(String accountId, long houseId) {
        return getCoreApi().removeSubAccount(accountId, houseId);
    }

    public List<DeviceItemBean> getDevicesOfTypes(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesOfTypes(houseId);
    }

    public boolean isSceneDeviceUsed(int deviceNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.isSceneDeviceUsed(deviceNum);
    }

    /**
     * Eight values go through in order. week, time, area and content are plain strings, so any
     * format check happens beyond this class.
     */
    public Observable<BaseResponse> addLinkageRule(long houseId, long floorId, long userId, String week, String time, String area, String content, boolean enabled) {
        return getCoreApi().addLinkageRule(houseId, floorId, userId, week, time, area, content, enabled);
    }

    /**
     * Returns the int from com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceCodeByPuid unchanged. Any not-found value is
     * whatever that method uses.
     */
    public int getDeviceCodeByPuid(String devPuid, long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceCodeByPuid(devPuid, houseId);
    }

    public DeviceItemBean getDeviceByNum(long houseId, int deviceNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceByNum(houseId, deviceNum);
    }

    public boolean hasSceneDevicesOfType(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasSceneDevicesOfType(houseId);
    }

    /**
     * isPublic is a String here and in updateZone, not a boolean, so the caller supplies the exact
     * text the client expects.
     */
    public Observable<BaseResponse> addZone(long houseId, long floorId, String zoneName, String zoneType, String imgType, String isPublic) {
        return getCoreApi().addZone(houseId, floorId, zoneName, zoneType, imgType, isPublic);
    }

    /**
     * Returns the int from com.ixdavo.smarthome.database.SmartHomeRepository.getMaxDeviceChannel for this house and device number,
     * without any adjustment.
     */
    public int getMaxDeviceChannel(long houseId, int deviceNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getMaxDeviceChannel(houseId, deviceNum);
    }

    public boolean hasSceneNamed(long houseId, String sceneName) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.hasSceneNamed(houseId, sceneName);
    }

    /**
     * type is an int forwarded without a range check, and name goes through as given.
     */
    public Observable<BaseResponse> addShare(long houseId, int type, String name) {
        return getCoreApi().addShare(houseId, type, name);
    }

    /**
     * Returns com.ixdavo.smarthome.database.SmartHomeRepository.getMaxDeviceNum() as is. No argument limits the result to one
     * house or gateway.
     */
    public int getMaxDeviceNum() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getMaxDeviceNum();
    }

    public Observable<BaseResponse<UserInfoBean>> loginByPassword(String account, String password, String pushId, String pushChannel, int type) {
        return getCoreApi().loginByPassword(account, password, pushId, pushChannel, type);
    }

    /**
     * Passes the same fixed "admin" value as requestAdminLogin, with the caller's password and
     * address. The result is the raw response body, so the caller must read and close it.
     */
    public Observable<ResponseBody> downloadAdminConfig(String password, String url) {
        return getAdminApi().downloadFile("admin", password, url);
    }

    /**
     * Returns com.ixdavo.smarthome.database.SmartHomeRepository.getMaxLinkageNum() as is, again with no house or gateway
     * argument.
     */
    public int getMaxLinkageNum() {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getMaxLinkageNum();
    }

    public Observable<BaseResponse> logout() {
        return getCoreApi().logout();
    }

    public Observable<BaseResponse> updateSubAccount(long houseId, long accountId, String name, String authAccount, String extraAttributes) {
        return getCoreApi().updateSubAccount(houseId, accountId, name, authAccount, extraAttributes);
    }

    /**
     * page and size pass straight to the core client. No bounds are applied here, and the
     * same holds for the other paged share and feedback lookups.
     */
    public Observable<BaseResponseLists<FeedbackBean>> fetchFeedbacks(int page, int size) {
        return getCoreApi().listFeedback(page, size);
    }

    /**
     * renameFloor and renameHouse change names only through the server. Nothing here updates the
     * cached FloorItemBean or HouseItemBean rows.
     */
    public Observable<BaseResponse> renameFloor(long houseId, long floorId, String name) {
        return getCoreApi().renameFloor(houseId, floorId, name);
    }

    /**
     * channel is a String for this YS call, while core-client device channels are ints. The value
     * is forwarded without conversion.
     */
    public Observable<Object> ptzMirror(String token, String deviceSerial, String channel) {
        return getYsApi().ptzMirror(token, deviceSerial, channel);
    }

    /**
     * Read counterpart of updateNotifyConfig, which takes four ints. This returns a
     * NotifyConfigBean inside BaseResponse.
     */
    public Observable<BaseResponse<NotifyConfigBean>> fetchNotifyConfig() {
        return getCoreApi().getNotifyConfig();
    }

    public Observable<BaseResponse> renameHouse(long houseId, long subAccountId, String name) {
        return getCoreApi().renameHouse(houseId, subAccountId, name);
    }

    public Observable<BaseResponse> changePassword(String account, String password, String verifyCode, int type) {
        return getCoreApi().changePassword(account, password, verifyCode, type);
    }

    public Observable<BaseResponse> updateZone(long houseId, long floorId, long zoneId, String zoneName, String zoneType, String imgType, String isPublic) {
        return getCoreApi().updateZone(houseId, floorId, zoneId, zoneName, zoneType, imgType, isPublic);
    }

    /**
     * pageNo and pageSize are forwarded unchanged. Alarms come back as a plain List inside
     * BaseResponse, unlike the BaseResponseLists wrapper used for shares and feedback.
     */
    public Observable<BaseResponse<List<AlarmBean>>> fetchAlarms(long houseId, int pageNo, int pageSize) {
        return getCoreApi().listAlarms(houseId, pageNo, pageSize);
    }

    /**
     * The hidden, shown-security, security-panel and shown-non-security lookups each map to a
     * separate database method. Only getShownNonSecurityDevices also takes a floorId, and
     * getSecurityPanelDevices takes only the house.
     */
    public List<DeviceItemBean> getHiddenDevices(long houseId, long zoneId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getHiddenDevices(houseId, zoneId);
    }

    public Observable<YsConfirmRightResponse> getPermission(String token, String deviceSerial) {
        return getYsApi().getPermission(token, deviceSerial);
    }

    /**
     * Makes the same database call as listDevicesLocal, so the two methods return the same result
     * for the same houseId.
     */
    public List<DeviceItemBean> listDevicesInHouse(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesInHouse(houseId);
    }

    /**
     * devNo and devCh pick one channel of one device and are passed straight to getPowerInfo.
     */
    public Observable<BaseResponse<PowerBean>> fetchPowerUsage(long houseId, int devNo, int devCh) {
        return getCoreApi().getPowerInfo(houseId, devNo, devCh);
    }

    /**
     * Returns the same response type as getPermission and confirmYsRight, so callers read the same
     * fields whichever of the three they use.
     */
    public Observable<YsConfirmRightResponse> getRealtimeStatus(String accessToken, String deviceSerial) {
        return getYsApi().getRealtimeStatus(accessToken, deviceSerial);
    }

    // Disposes registered observers and shuts down registered executors.
    @Override
    public void clear() {
        // BaseModel's clear() runs first, before this class releases its own registrations.
        super.clear();
        for (Object obj : closeables) {
            // Null entries are skipped, because registerCloseable and registerExecutor add
            // whatever they receive, including null, without checking.
            if (obj != null) {
                // Only ApiObserver and ExecutorService are handled, and these are the only types
                // the two register methods accept. shutdownNow interrupts running tasks and drops
                // queued ones, and the list of dropped tasks it returns is ignored.
                if (obj instanceof ApiObserver) {
                    ((ApiObserver) obj).dispose();
                } else if (obj instanceof ExecutorService) {
                    ((ExecutorService) obj).shutdownNow();
                }
            }
        }
        // Emptying the list means a second clear() has nothing to release. For example, two
        // observers and one executor give three entries: each is disposed or shut down once, then
        // the list is empty. Without this line, the next clear() would dispose and shut down the
        // same objects again.
        closeables.clear();
    }

    /**
     * Core client getter, with the same create-then-reuse rule. Most remote methods in this class
     * go through it.
     */
    public ApiRequests getCoreApi() {
        if (coreApi == null) {
            coreApi = new ApiRequests();
        }
        return coreApi;
    }

    public Observable<BaseResponse<String>> fetchAgreement() {
        return getCoreApi().fetchAgreement();
    }

    /**
     * ids is a single String, so joining several alarm ids into it, and the separator used, is up
     * to the caller. deleteAlarms takes ids the same way.
     */
    public Observable<BaseResponse> markAlarmsRead(long houseId, String ids) {
        return getCoreApi().markAlarmsRead(houseId, ids);
    }

    /**
     * Adds the observer so the next clear() disposes it. There is no unregister method, so a
     * finished observer stays in the list until clear().
     */
    public void registerCloseable(ApiObserver closeable) {
        closeables.add(closeable);
    }

    public Observable<BaseResponseLists<ShareBean>> fetchShares(int page, int size) {
        return getCoreApi().listShares(page, size);
    }

    public List<DeviceItemBean> getDevicesLinkedToNum(long houseId, int deviceNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesLinkedToNum(houseId, deviceNum);
    }

    public Observable<BaseResponse> registerAccount(String account, String password, String verifyCode) {
        return getCoreApi().registerAccount(account, password, verifyCode);
    }

    /**
     * Shares the list with registerCloseable. clear() calls shutdownNow on this executor rather
     * than waiting for its tasks to finish.
     */
    public void registerExecutor(ExecutorService closeable) {
        closeables.add(closeable);
    }

    /**
     * udid is forwarded unchanged. unbindDevice and fetchWifiDevice take the same kind of udid.
     */
    public Observable<BaseResponse<BindStatusBean>> fetchBindStatus(String udid) {
        return getCoreApi().queryBindStatus(udid);
    }

    public List<SceneDeviceBean> listSceneDevices(long houseId, long sceneNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSceneDevices(houseId, sceneNum);
    }

    public Observable<BaseResponse> deleteShare(long id) {
        return getCoreApi().deleteShare(id);
    }

    /**
     * Returns a FloorIdBean, so the server's answer for the new floor arrives in the response.
     * This method stores nothing locally.
     */
    public Observable<BaseResponse<FloorIdBean>> createFloor(long houseId, String floorName) {
        return getCoreApi().createFloor(houseId, floorName);
    }

    public List<DeviceItemBean> getChildDevices(long houseId, int parentDeviceNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getChildDevices(houseId, parentDeviceNum);
    }

    /**
     * limit is passed unchanged, so what a zero or negative limit returns is up to
     * getSceneDevicesLimited.
     */
    public List<SceneDeviceBean> getSceneDevicesLimited(long houseId, long sceneNum, int limit) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSceneDevicesLimited(houseId, sceneNum, limit);
    }

    /**
     * The IR code lookups return raw fastjson JSONObject or JSONArray values, not BaseResponse, so
     * success checks and field names are left to the caller.
     */
    public Observable<JSONObject> getIrCode(String params, String fileId) {
        return getIrApi().getIrCode(params, fileId);
    }

    /**
     * Named registerHouse here but calls createHouse on the client. The HouseAddBean carries the
     * server's answer, and nothing is saved locally.
     */
    public Observable<BaseResponse<HouseAddBean>> registerHouse(String houseName, String password) {
        return getCoreApi().createHouse(houseName, password);
    }

    public List<DeviceItemBean> getDevicesByPuid(long houseId, String puid) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesByPuid(houseId, puid);
    }

    public SceneItemBean findScene(long houseId, long sceneNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getScene(houseId, sceneNum);
    }

    /**
     * fetchIrBrands and getModelList both yield List<BrandLinkBean>. One takes deviceType and
     * language, the other deviceType and brandId.
     */
    public Observable<List<BrandLinkBean>> fetchIrBrands(int deviceType, String language) {
        return getIrApi().queryBrandLinks(deviceType, language);
    }

    /**
     * The IR license comes from the core client, not the IR client. fetchIrLicenses adds type and
     * remoteId arguments.
     */
    public Observable<BaseResponse<IrLicenseBean>> fetchIrLicense() {
        return getCoreApi().getIrLicense();
    }

    public List<SceneItemBean> getCustomScenes(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getCustomScenes(houseId);
    }

    /**
     * listScenesByHouse, getCustomScenes and getScenesByCustomFlag are separate database queries.
     * Only getScenesByCustomFlag takes the custom flag as an argument.
     */
    public List<SceneItemBean> listScenesByHouse(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getScenes(houseId);
    }

    public Observable<List<BrandLinkBean>> getModelList(int deviceType, int brandId) {
        return getIrApi().getModelList(deviceType, brandId);
    }

    /**
     * Arguments go in the order account, name, houseId, with houseId last, unlike most
     * house-scoped calls here. The reply is a SubAccountId inside BaseResponse.
     */
    public Observable<BaseResponse<SubAccountId>> addSubAccount(String account, String name, long houseId) {
        return getCoreApi().addSubAccount(account, name, houseId);
    }

    /**
     * Returns the long from com.ixdavo.smarthome.database.SmartHomeRepository.countDevices unchanged for the given house id.
     */
    public long countDevices(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.countDevices(houseId);
    }

    public List<SceneItemBean> getScenesByCustomFlag(long houseId, boolean flag) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getScenesByCustomFlag(houseId, flag);
    }

    /**
     * All three strings pass unchanged, and the ResponseBody is handed back unparsed, as with
     * downloadAdminConfig.
     */
    public Observable<ResponseBody> downloadFirmware(String deviceCode, String deviceType, String firmwareVersion) {
        return getIrApi().downloadFirmware(deviceCode, deviceType, firmwareVersion);
    }

    /**
     * Overloaded with the List<String> form below. With an int fourth argument the compiler picks
     * this one, which passes a single device code, while the other passes a list of type strings.
     */
    public DeviceItemBean findDevice(long houseId, int deviceNum, int deviceChannel, int deviceCode) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.findDevice(houseId, deviceNum, deviceChannel, deviceCode);
    }

    public Observable<BaseResponse<SceneListBean>> fetchSceneList(long houseId) {
        return getCoreApi().listScenes(houseId);
    }

    public Observable<JSONArray> getBrandList(String irMode) {
        return getIrApi().getBrandList(irMode);
    }

    public Observable<YsConfirmRightResponse> confirmYsRight(String token, String deviceSerial) {
        return getYsApi().checkRight(token, deviceSerial);
    }

    /**
     * A null fourth argument compiles and selects this overload, because null cannot convert to
     * int.
     */
    public DeviceItemBean findDevice(long houseId, int deviceNum, int deviceChannel, List<String> deviceTypes) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.findDevice(houseId, deviceNum, deviceChannel, deviceTypes);
    }

    /**
     * fetchDeviceTypes, fetchDeviceTypesByName and fetchDeviceTypeList call three different client
     * methods. The first two return List<DeviceTypeBean>, the last a DeviceTypeListBean.
     */
    public Observable<BaseResponse<List<DeviceTypeBean>>> fetchDeviceTypes() {
        return getCoreApi().getDeviceTypes();
    }

    public Observable<JSONObject> getKeyIrCode(int keyIndex, String fileId) {
        return getIrApi().getKeyIrCode(keyIndex, fileId);
    }

    /**
     * Floors go up as one pre-serialized String and a list of FloorItemBean comes back.
     * uploadZones works the same way, and storing the result locally is a separate replaceFloors
     * or replaceZones call.
     */
    public Observable<BaseResponse<List<FloorItemBean>>> uploadFloors(long houseId, String floors) {
        return getCoreApi().uploadFloors(houseId, floors);
    }

    public DeviceItemBean findDeviceByType(long houseId, int deviceNum, String deviceType) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.findDeviceByType(houseId, deviceNum, deviceType);
    }

    public List<DeviceItemBean> getShownSecurityDevices(long houseId, long zoneId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getShownSecurityDevices(houseId, zoneId);
    }

    public Observable<JSONObject> getModelDetail(String irMode, String root) {
        return getIrApi().getModelDetail(irMode, root);
    }

    public Observable<BaseResponse<List<ZoneItemBean>>> uploadZones(long houseId, String zones) {
        return getCoreApi().uploadZones(houseId, zones);
    }

    /**
     * The only database wrapper here that checks its input. TextUtils.isEmpty treats null and ""
     * alike, so findDeviceByIdentifier(5, "") returns null without a lookup, while
     * findDeviceByIdentifier(5, "abc") goes on to findDeviceByUid.
     */
    public DeviceItemBean findDeviceByIdentifier(long houseId, String deviceUid) {
        if (TextUtils.isEmpty(deviceUid)) {
            return null;
        }
        // A non-empty uid is passed through, and a not-found result is whatever findDeviceByUid
        // returns.
        return com.ixdavo.smarthome.database.SmartHomeRepository.findDeviceByUid(houseId, deviceUid);
    }

    public List<DeviceItemBean> getSecurityPanelDevices(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSecurityPanelDevices(houseId);
    }

    public Observable<JSONObject> getKeyList(String fileId) {
        return getIrApi().getKeyList(fileId);
    }

    /**
     * iot is forwarded as given, and the reply is a HashMap<String, String> inside BaseResponse.
     */
    public Observable<BaseResponse<HashMap<String, String>>> getIotAccount(long houseId, String iot) {
        return getCoreApi().getIotAccount(houseId, iot);
    }

    /**
     * houseId, floorId, zoneId and deviceNum all pass unchanged, in that order, to getDevices.
     */
    public List<DeviceItemBean> getDevices(long houseId, long floorId, long zoneId, int deviceNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevices(houseId, floorId, zoneId, deviceNum);
    }

    public Observable<BaseResponse<String>> fetchHouseCode(long houseId) {
        return getCoreApi().fetchHouseCode(houseId);
    }

    /**
     * categoryId and code go to findModel unchanged, and the model comes back as a raw JSONObject.
     */
    public Observable<JSONObject> findModel(int categoryId, String code) {
        return getIrApi().findModel(categoryId, code);
    }

    /**
     * Unbinds through the server only. The device rows stay in the database until one of the local
     * delete methods removes them.
     */
    public Observable<BaseResponse> unbindDevice(String udid) {
        return getCoreApi().unbindDevice(udid);
    }

    /**
     * The filters are passed through in the caller's order, with isShow before isSecurity. Swapping
     * them changes the list returned rather than raising an error.
     */
    public List<DeviceItemBean> getDevicesByTypeFilter(long houseId, long floorId, long zoneId, String deviceType, int isShow, int isSecurity) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesByTypeFilter(houseId, floorId, zoneId, deviceType, isShow, isSecurity);
    }

    public Observable<BaseResponseLists<ShareListBean>> fetchShareList(int page, int size) {
        return getCoreApi().listShareRecords(page, size);
    }

    /**
     * Returns the file body for fileId unparsed, like downloadFirmware.
     */
    public Observable<ResponseBody> downloadIrFile(String fileId) {
        return getIrApi().downloadFileById(fileId);
    }

    /**
     * no is a String identifier used together with houseId. deleteShare instead takes a single
     * numeric id and no house.
     */
    public Observable<BaseResponse> revokeShare(long houseId, String no) {
        return getCoreApi().revokeShare(houseId, no);
    }

    /**
     * The domain list and numeric filters are forwarded as given. queryDevicesByNum
     * takes the same arguments plus one extra flag.
     */
    public List<DeviceItemBean> queryDevices(long houseId, long floorId, long zoneId, List<String> deviceTypeList, int isShow, int isSecurity) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.queryDevices(houseId, floorId, zoneId, deviceTypeList, isShow, isSecurity);
    }

    public Observable<YSBaseResponse<YSDeviceStatus>> fetchYsDeviceStatus(String token, String deviceSerial) {
        return getYsApi().getDeviceStatus(token, deviceSerial);
    }

    /**
     * page is forwarded as given. The result is a plain map with no BaseResponse wrapper.
     */
    public Observable<HashMap<String, String>> fetchIrMap(String type, int page, String param) {
        return getIrApi().queryMap(type, page, param);
    }

    public Observable<BaseResponse> bindEmail(String email, String verifyCode) {
        return getCoreApi().bindEmail(email, verifyCode);
    }

    /**
     * Adds deviceNum as the seventh argument, and the first six keep the order used by
     * queryDevices.
     */
    public List<DeviceItemBean> queryDevicesByNum(long houseId, long floorId, long zoneId, List<String> deviceTypeList, int isShow, int isSecurity, int deviceNum) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.queryDevicesByNum(houseId, floorId, zoneId, deviceTypeList, isShow, isSecurity, deviceNum);
    }

    public Observable<BaseResponse<SubAccountListBean>> fetchSubAccounts(long houseId) {
        return getCoreApi().listSubAccounts(houseId);
    }

    /**
     * account is forwarded unchanged. The VerifyCodeBean is the server's reply, and nothing is
     * stored here.
     */
    public Observable<BaseResponse<VerifyCodeBean>> requestVerifyCode(String account) {
        return getCoreApi().sendVerifyCode(account);
    }

    public Observable<BaseResponse<GatewayBean>> fetchGateway(long houseId, long accountId) {
        return getCoreApi().getGatewayDetail(houseId, accountId);
    }

    /**
     * deviceTypes is forwarded as is. getVisibleDevices takes the same three arguments but calls a
     * different database query.
     */
    public List<DeviceItemBean> getAlarmDevices(long houseId, long zoneId, List<String> deviceTypes) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getAlarmDevices(houseId, zoneId, deviceTypes);
    }

    public Observable<BaseResponse<SysCountBean>> fetchSysCount(long houseId) {
        return getCoreApi().getSysCount(houseId);
    }

    public Observable<BaseResponse> bindFindPhone(String dvcCode, String fkey) {
        return getCoreApi().bindFindPhone(dvcCode, fkey);
    }

    public Observable<BaseResponse> bindMobile(String mobile, String verifyCode) {
        return getCoreApi().bindMobile(mobile, verifyCode);
    }

    public List<DeviceItemBean> getShownNonSecurityDevices(long houseId, long floorId, long zoneId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getShownNonSecurityDevices(houseId, floorId, zoneId);
    }

    /**
     * type is a long here, while other type arguments in this class are int or String. It is
     * forwarded unchanged with serial, page and size.
     */
    public Observable<BaseResponse<List<ThirdAlarmBean>>> fetchThirdAlarms(long type, String serial, int page, int size) {
        return getCoreApi().listThirdAlarms(type, serial, page, size);
    }

    /**
     * Four ints are sent in the order notify, voice, shock, sms. Since all four are ints, a
     * swapped order compiles.
     */
    public Observable<BaseResponse> updateNotifyConfig(int notify, int voice, int shock, int sms) {
        return getCoreApi().updateNotifyConfig(notify, voice, shock, sms);
    }

    public Observable<BaseResponse> updateNickName(String nickname) {
        return getCoreApi().updateNickName(nickname);
    }

    public Observable<BaseResponse<DeviceListBean>> fetchDeviceList(long houseId) {
        return getCoreApi().listDevices(houseId);
    }

    public Observable<BaseResponse<List<DeviceTypeBean>>> fetchDeviceTypesByName(String name) {
        return getCoreApi().searchDeviceTypes(name);
    }

    public Observable<YSBaseResponse> addStatement(String token, String accountId, String policy) {
        return getYsApi().addStatement(token, accountId, policy);
    }

    public Observable<BaseResponse<Boolean>> checkAccountExists(String account) {
        return getCoreApi().checkAccountExists(account);
    }

    /**
     * Calls getRs485Devices, which is separate from getSpe485Devices, getSpe485Sensors and
     * getSpe485Controllers. All four return SpeDev485Bean lists for one house.
     */
    public List<SpeDev485Bean> list485Devices(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getRs485Devices(houseId);
    }

    /**
     * page and size are forwarded in that order. Nothing here checks them, so zero or negative
     * values reach the server as given.
     */
    public Observable<BaseResponse<List<UnlockRecordBean>>> fetchUnlockRecords(long houseId, String devType, String devNo, String devCh, int page, int size) {
        return getCoreApi().listUnlockRecords(houseId, devType, devNo, devCh, page, size);
    }

    public Observable<BaseResponse> submitFeedback(String content, String platform, String version) {
        return getCoreApi().submitFeedback(content, platform, version);
    }

    public Observable<BaseResponse> checkToken() {
        return getCoreApi().checkToken();
    }

    public List<SpeDev485Bean> getSpe485Devices(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSpe485Devices(houseId);
    }

    /**
     * Returns WeatherBean directly, without the BaseResponse wrapper most core calls use.
     * fetchWeatherByCity does the same, keyed by province, city and district.
     */
    public Observable<WeatherBean> fetchWeather(String areaId) {
        return getCoreApi().getWeather(areaId);
    }

    /**
     * This class reads or bumps no local version before sending. increaseGatewayDeviceVersion is a
     * separate call whose ordering is up to the caller.
     */
    public Observable<BaseResponse> syncDevices(long houseId, int version, List<DeviceItemBean> devices) {
        return getCoreApi().syncDevices(houseId, version, devices);
    }

    public Observable<BaseResponse<Boolean>> checkVerifyCode(String account, String verifyCode) {
        return getCoreApi().checkVerifyCode(account, verifyCode);
    }

    public List<SpeDev485Bean> getSpe485Sensors(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSpe485Sensors(houseId);
    }

    public Observable<WeatherBean> fetchWeatherByCity(String province, String city, String district) {
        return getCoreApi().getWeatherByLocation(province, city, district);
    }

    /**
     * The linkage list is passed by reference in the same way as in syncDevices, so it
     * should stay unchanged until the request has used it.
     */
    public Observable<BaseResponse> syncLinkages(long houseId, int version, List<LinkageItemBean> linkages) {
        return getCoreApi().syncLinkages(houseId, version, linkages);
    }

    /**
     * Local-only: drops the entities cached in the database session. This makes no network call,
     * so any server session is left alone. Logging out remotely is done separately through logout().
     */
    public void clearSession() {
        com.ixdavo.smarthome.database.SmartHomeRepository.clearSession();
    }

    public List<SpeDev485Bean> getSpe485Controllers(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getSpe485Controllers(houseId);
    }

    public Observable<BaseResponse<WifiDeviceBean>> fetchWifiDevice(String udid) {
        return getCoreApi().getWifiDevice(udid);
    }

    /**
     * Same shape as syncDevices and syncLinkages: house id, an int version, and the list handed to
     * the client by reference.
     */
    public Observable<BaseResponse> syncScenes(long houseId, int version, List<SceneItemBean> scenes) {
        return getCoreApi().syncScenes(houseId, version, scenes);
    }

    public Observable<BaseResponse<IrLicenseBean>> fetchIrLicenses(int type, int remoteId) {
        return getCoreApi().getIrLicenseByType(type, remoteId);
    }

    public List<DeviceItemBean> listDevicesLocal(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesInHouse(houseId);
    }

    public Observable<BaseResponse<XbAccountBean>> fetchXbAccount(long houseId) {
        return getCoreApi().getXbAccount(houseId);
    }

    /**
     * Unlike the other sync calls, there is no version argument; only the house id and the list
     * are sent.
     */
    public Observable<BaseResponse> syncThirdDevices(long houseId, List<ThirdDeviceItemBean> thirdDevices) {
        return getCoreApi().syncThirdDevices(houseId, thirdDevices);
    }

    public Observable<BaseResponse> deleteAlarms(long houseId, String ids) {
        return getCoreApi().deleteAlarms(houseId, ids);
    }

    public List<DeviceItemBean> getVisibleDevices(long houseId, long zoneId, List<String> deviceTypes) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getVisibleDevices(houseId, zoneId, deviceTypes);
    }

    /**
     * The YS client is created lazily like the others. Tokens for its calls are supplied on each
     * call, not held here.
     */
    public YsApi getYsApi() {
        if (ysApi == null) {
            ysApi = new YsApi();
        }
        return ysApi;
    }

    /**
     * authAccount is forwarded as given, and no local house data changes here.
     */
    public Observable<BaseResponse> transferOwnership(long houseId, String authAccount) {
        return getCoreApi().transferOwnership(houseId, authAccount);
    }

    /**
     * Local-only. It calls com.ixdavo.smarthome.database.SmartHomeRepository.deleteAllData() and leaves the API clients and
     * registered observers in place. Use clear() to release those.
     */
    public void deleteAllData() {
        com.ixdavo.smarthome.database.SmartHomeRepository.deleteAllData();
    }

    public Observable<BaseResponse<List<FindPhoneBean>>> fetchFindPhone(String accountId) {
        return getCoreApi().findPhones(accountId);
    }

    /**
     * The YS configuration for a house is fetched through the core client, while the YS calls
     * themselves use tokens through getYsApi.
     */
    public Observable<BaseResponse<YSConfigBean>> fetchYsConfig(long houseId) {
        return getCoreApi().getYsConfig(houseId);
    }

    /**
     * Both ids are forwarded to the server, and the cached device rows are not touched.
     */
    public Observable<BaseResponse> deleteGateway(long houseId, long gatewayId) {
        return getCoreApi().deleteGateway(houseId, gatewayId);
    }

    public Observable<BaseResponse<DeviceTypeListBean>> fetchDeviceTypeList() {
        return getCoreApi().listDeviceTypes();
    }

    /**
     * Covers every floor of the house, while loadZones narrows to one floor through
     * getZonesInFloor.
     */
    public List<ZoneItemBean> listZonesInHouse(long houseId) {
        return com.ixdavo.smarthome.database.SmartHomeRepository.getZones(houseId);
    }

    /**
     * id is a String and goes to a different client method than unbindDevice, which takes a udid.
     */
    public Observable<BaseResponse> unbindDeviceAccount(String id) {
        return getCoreApi().unbindDeviceAccount(id);
    }
}

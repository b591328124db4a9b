/*
 * Wraps each SmartHomeCloudService call one to one and passes its arguments in the same order, so
 * callers never touch the service interface. Only the four sync methods change anything: they turn
 * their bean lists into JSON with the shared Gson instance. Each method builds its service and
 * returns the Observable without subscribing, choosing threads or handling errors, which are all
 * left to the caller. Results come in three shapes: BaseResponse, typed or raw; BaseResponseLists
 * for the three paged list calls; and a bare WeatherBean for the two weather calls.
 */
package com.ixdavo.smarthome.net.request;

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
import com.ixdavo.lib.bean.HouseListBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageListBean;
import com.ixdavo.lib.bean.NotifyConfigBean;
import com.ixdavo.lib.bean.PowerBean;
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
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.ir.IrLicenseBean;
import com.google.gson.Gson;
import com.ixdavo.smarthome.api2.SmartHomeCloudService;
import com.ixdavo.smarthome.network.client.ApiClient;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Cloud API requests, sent with the default headers (session token, signature, language,
 * compressed body) to ApiClient.baseUrl. Lists go as JSON text.
 */
public class ApiRequests {

    /**
     * One Gson serves every call, which works because Gson instances are thread-safe. An empty
     * list becomes "[]" and a null list becomes "null".
     */
    private static final Gson GSON = new Gson();

    /**
     * Built per request: the default headers carry the current session token and a fresh
     * timestamp signature.
     */
    private SmartHomeCloudService service() {
        // Runs when a request method is called, not when its Observable is subscribed. The headers
        // are therefore fixed at that moment, and subscribing again later reuses them.
        return ApiClient.withHeaders(ApiClient.defaultHeaders()).createService(SmartHomeCloudService.class);
    }

    /**
     * The four Strings go in the order week, time, area, content. They share one type, so a
     * swapped pair still compiles and sends the wrong field.
     */
    public Observable<BaseResponse> addLinkageRule(long houseId, long floorId, long userId, String week, String time, String area, String content, boolean enabled) {
        return service().addLinkageRule(houseId, floorId, userId, week, time, area, content, enabled);
    }

    public Observable<BaseResponse<SubAccountId>> addSubAccount(String account, String name, long houseId) {
        return service().addSubAccount(account, name, houseId);
    }

    /**
     * isPublic is a String and is passed unchanged. updateZone uses the same order with zoneId
     * added.
     */
    public Observable<BaseResponse> addZone(long houseId, long floorId, String zoneName, String zoneType, String imgType, String isPublic) {
        return service().addZone(houseId, floorId, zoneName, zoneType, imgType, isPublic);
    }

    public Observable<BaseResponse> bindFindPhone(String dvcCode, String fkey) {
        return service().bindFindPhone(dvcCode, fkey);
    }

    public Observable<BaseResponse<Boolean>> checkAccountExists(String account) {
        return service().checkAccountExists(account);
    }

    /**
     * A raw BaseResponse gives the caller only the common response fields and no typed payload.
     */
    public Observable<BaseResponse> logout() {
        return service().logout();
    }

    public Observable<BaseResponse<Boolean>> checkVerifyCode(String account, String verifyCode) {
        return service().checkVerifyCode(account, verifyCode);
    }

    /**
     * ids is a single String for all the alarms. It is neither built nor checked here, and
     * deleteAlarms takes the same form.
     */
    public Observable<BaseResponse> markAlarmsRead(long houseId, String ids) {
        return service().markAlarmsRead(houseId, ids);
    }

    public Observable<BaseResponse<FloorIdBean>> createFloor(long houseId, String floorName) {
        return service().createFloor(houseId, floorName);
    }

    public Observable<BaseResponse<HouseAddBean>> createHouse(String houseName, String password) {
        return service().createHouse(houseName, password);
    }

    public Observable<BaseResponse> deleteAlarms(long houseId, String ids) {
        return service().deleteAlarms(houseId, ids);
    }

    public Observable<BaseResponse> deleteFloor(long houseId, long floorId) {
        return service().deleteFloor(houseId, floorId);
    }

    public Observable<BaseResponse> deleteGateway(long houseId, long gatewayId) {
        return service().deleteGateway(houseId, gatewayId);
    }

    public Observable<BaseResponse<String>> fetchAgreement() {
        return service().fetchAgreement();
    }

    public Observable<BaseResponse> deleteAccount() {
        return service().deleteAccount();
    }

    public Observable<BaseResponse<GatewayInfo>> fetchGatewayInfo(String udid, String iccId) {
        return service().fetchGatewayInfo(udid, iccId);
    }

    public Observable<BaseResponse<String>> fetchHouseCode(long houseId) {
        return service().fetchHouseCode(houseId);
    }

    public Observable<BaseResponse<List<FindPhoneBean>>> findPhones(String accountId) {
        return service().findPhones(accountId);
    }

    /**
     * The account comes back as a String-to-String map rather than as a bean.
     */
    public Observable<BaseResponse<HashMap<String, String>>> getIotAccount(long houseId, String iot) {
        return service().getIotAccount(houseId, iot);
    }

    /**
     * Returns a plain list of DeviceTypeBean, the same shape as searchDeviceTypes, while
     * listDeviceTypes wraps its result in DeviceTypeListBean.
     */
    public Observable<BaseResponse<List<DeviceTypeBean>>> getDeviceTypes() {
        return service().getDeviceTypes();
    }

    /**
     * accountId goes second, after houseId. Both are long, so the compiler cannot catch a swap.
     */
    public Observable<BaseResponse<GatewayBean>> getGatewayDetail(long houseId, long accountId) {
        return service().getGatewayDetail(houseId, accountId);
    }

    public Observable<BaseResponse<GatewayStatusBean>> getGatewayStatus(long houseId) {
        return service().getGatewayStatus(houseId);
    }

    /**
     * Takes only a long id, while revokeShare identifies its share by houseId and a String no.
     */
    public Observable<BaseResponse> deleteShare(long id) {
        return service().deleteShare(id);
    }

    /**
     * getIrLicenseByType returns the same IrLicenseBean type but also sends type and remoteId.
     */
    public Observable<BaseResponse<IrLicenseBean>> getIrLicense() {
        return service().getIrLicense();
    }

    public Observable<BaseResponse<IrLicenseBean>> getIrLicenseByType(int type, int remoteId) {
        return service().getIrLicenseByType(type, remoteId);
    }

    public Observable<BaseResponse<NotifyConfigBean>> getNotifyConfig() {
        return service().getNotifyConfig();
    }

    /**
     * devNo and devCh are ints here and in listAlarmHistory, while listUnlockRecords takes them as
     * Strings, so callers convert per method.
     */
    public Observable<BaseResponse<PowerBean>> getPowerInfo(long houseId, int devNo, int devCh) {
        return service().getPowerInfo(houseId, devNo, devCh);
    }

    public Observable<BaseResponse<SysCountBean>> getSysCount(long houseId) {
        return service().getSysCount(houseId);
    }

    /**
     * Unlike most calls, the result is a bare WeatherBean with no BaseResponse around it to check.
     */
    public Observable<WeatherBean> getWeather(String areaId) {
        return service().getWeather(areaId);
    }

    public Observable<WeatherBean> getWeatherByLocation(String province, String city, String district) {
        return service().getWeatherByLocation(province, city, district);
    }

    public Observable<BaseResponse<WifiDeviceBean>> getWifiDevice(String udid) {
        return service().getWifiDevice(udid);
    }

    public Observable<BaseResponse<XbAccountBean>> getXbAccount(long houseId) {
        return service().getXbAccount(houseId);
    }

    public Observable<BaseResponse<YSConfigBean>> getYsConfig(long houseId) {
        return service().getYsConfig(houseId);
    }

    /**
     * Takes a size but no page number, unlike listAlarms.
     */
    public Observable<BaseResponse<AlarmHistoryDetailBean>> listAlarmHistory(long houseId, String devType, int devNo, int devCh, int size) {
        return service().listAlarmHistory(houseId, devType, devNo, devCh, size);
    }

    public Observable<BaseResponse<List<AlarmBean>>> listAlarms(long houseId, int pageNo, int pageSize) {
        return service().listAlarms(houseId, pageNo, pageSize);
    }

    public Observable<BaseResponse<DeviceTypeListBean>> listDeviceTypes() {
        return service().listDeviceTypes();
    }

    public Observable<BaseResponse<DeviceListBean>> listDevices(long houseId) {
        return service().listDevices(houseId);
    }

    /**
     * listFeedback, listShareRecords and listShares are the three BaseResponseLists calls, and
     * each takes page before size.
     */
    public Observable<BaseResponseLists<FeedbackBean>> listFeedback(int page, int size) {
        return service().listFeedback(page, size);
    }

    /**
     * floors is sent as the String it already is. Unlike the sync methods, nothing here serializes
     * it.
     */
    public Observable<BaseResponse<List<FloorItemBean>>> uploadFloors(long houseId, String floors) {
        return service().uploadFloors(houseId, floors);
    }

    public Observable<BaseResponse<HouseListBean>> listHouses() {
        return service().listHouses();
    }

    public Observable<BaseResponse<LinkageListBean>> listLinkages(long houseId) {
        return service().listLinkages(houseId);
    }

    public Observable<BaseResponse<SceneListBean>> listScenes(long houseId) {
        return service().listScenes(houseId);
    }

    public Observable<BaseResponseLists<ShareListBean>> listShareRecords(int page, int size) {
        return service().listShareRecords(page, size);
    }

    public Observable<BaseResponseLists<ShareBean>> listShares(int page, int size) {
        return service().listShares(page, size);
    }

    public Observable<BaseResponse<SubAccountListBean>> listSubAccounts(long houseId) {
        return service().listSubAccounts(houseId);
    }

    public Observable<BaseResponse<List<ThirdAlarmBean>>> listThirdAlarms(long type, String serial, int page, int size) {
        return service().listThirdAlarms(type, serial, page, size);
    }

    /**
     * devType, devNo and devCh are all Strings here, followed by the ints page and size.
     */
    public Observable<BaseResponse<List<UnlockRecordBean>>> listUnlockRecords(long houseId, String devType, String devNo, String devCh, int page, int size) {
        return service().listUnlockRecords(houseId, devType, devNo, devCh, page, size);
    }

    /**
     * As with uploadFloors, the caller must already have encoded zones.
     */
    public Observable<BaseResponse<List<ZoneItemBean>>> uploadZones(long houseId, String zones) {
        return service().uploadZones(houseId, zones);
    }

    public Observable<BaseResponse<XbUserBean>> loginXbUser(String loginName, String loginPassword) {
        return service().loginXbUser(loginName, loginPassword);
    }

    public Observable<BaseResponse> checkToken() {
        return service().checkToken();
    }

    public Observable<BaseResponse<BindStatusBean>> queryBindStatus(String udid) {
        return service().queryBindStatus(udid);
    }

    /**
     * The argument order differs from loginByVerifyCode, where type comes before verifyCode at the
     * end. pushId and pushChannel are adjacent Strings in both.
     */
    public Observable<BaseResponse<UserInfoBean>> loginByPassword(String account, String password, String pushId, String pushChannel, int type) {
        return service().loginByPassword(account, password, pushId, pushChannel, type);
    }

    public Observable<BaseResponse<UserInfoBean>> loginByVerifyCode(String account, String pushId, String pushChannel, int type, String verifyCode) {
        return service().loginByVerifyCode(account, pushId, pushChannel, type, verifyCode);
    }

    public Observable<BaseResponse> changePassword(String account, String password, String verifyCode, int type) {
        return service().changePassword(account, password, verifyCode, type);
    }

    /**
     * accountId is a String here but a long in updateSubAccount.
     */
    public Observable<BaseResponse> removeSubAccount(String accountId, long houseId) {
        return service().removeSubAccount(accountId, houseId);
    }

    public Observable<BaseResponse> renameFloor(long houseId, long floorId, String name) {
        return service().renameFloor(houseId, floorId, name);
    }

    public Observable<BaseResponse> renameHouse(long houseId, long subAccountId, String name) {
        return service().renameHouse(houseId, subAccountId, name);
    }

    public Observable<BaseResponse> registerAccount(String account, String password, String verifyCode) {
        return service().registerAccount(account, password, verifyCode);
    }

    public Observable<BaseResponse> revokeShare(long houseId, String no) {
        return service().revokeShare(houseId, no);
    }

    public Observable<BaseResponse<List<DeviceTypeBean>>> searchDeviceTypes(String name) {
        return service().searchDeviceTypes(name);
    }

    public Observable<BaseResponse<VerifyCodeBean>> sendVerifyCode(String account) {
        return service().sendVerifyCode(account);
    }

    public Observable<BaseResponse> submitFeedback(String content, String platform, String version) {
        return service().submitFeedback(content, platform, version);
    }

    /**
     * The devices list reaches the service as one JSON String next to version. syncLinkages and
     * syncScenes follow the same houseId, version, list order.
     */
    public Observable<BaseResponse> syncDevices(long houseId, int version, List<DeviceItemBean> devices) {
        return service().syncDevices(houseId, version, GSON.toJson(devices));
    }

    public Observable<BaseResponse> syncLinkages(long houseId, int version, List<LinkageItemBean> linkages) {
        return service().syncLinkages(houseId, version, GSON.toJson(linkages));
    }

    public Observable<BaseResponse> syncScenes(long houseId, int version, List<SceneItemBean> scenes) {
        return service().syncScenes(houseId, version, GSON.toJson(scenes));
    }

    /**
     * This is the only sync call without a version argument.
     */
    public Observable<BaseResponse> syncThirdDevices(long houseId, List<ThirdDeviceItemBean> thirdDevices) {
        return service().syncThirdDevices(houseId, GSON.toJson(thirdDevices));
    }

    public Observable<BaseResponse> transferOwnership(long houseId, String authAccount) {
        return service().transferOwnership(houseId, authAccount);
    }

    public Observable<BaseResponse> unbindDevice(String udid) {
        return service().unbindDevice(udid);
    }

    /**
     * id is a String here, unlike the long id that deleteShare takes.
     */
    public Observable<BaseResponse> unbindDeviceAccount(String id) {
        return service().unbindDeviceAccount(id);
    }

    public Observable<BaseResponse> updateNickName(String nickname) {
        return service().updateNickName(nickname);
    }

    /**
     * All four settings are ints, so their position is the only thing that ties each value to its
     * field.
     */
    public Observable<BaseResponse> updateNotifyConfig(int notify, int voice, int shock, int sms) {
        return service().updateNotifyConfig(notify, voice, shock, sms);
    }

    public Observable<BaseResponse> addShare(long houseId, int type, String name) {
        return service().addShare(houseId, type, name);
    }

    /**
     * extraAttributes goes out as one String and is not built or checked here.
     */
    public Observable<BaseResponse> updateSubAccount(long houseId, long accountId, String name, String authAccount, String extraAttributes) {
        return service().updateSubAccount(houseId, accountId, name, authAccount, extraAttributes);
    }

    /**
     * Takes nine arguments, eight of them Strings in a row, so the order must match the service's
     * parameters because the compiler cannot tell them apart.
     */
    public Observable<BaseResponse> updateHouseCondition(long houseId, String province, String city, String area, String spring, String summer, String autumn, String winter, String sunBeginEnd) {
        return service().updateHouseCondition(houseId, province, city, area, spring, summer, autumn, winter, sunBeginEnd);
    }

    /**
     * zoneId sits between floorId and zoneName, and otherwise the order matches addZone.
     */
    public Observable<BaseResponse> updateZone(long houseId, long floorId, long zoneId, String zoneName, String zoneType, String imgType, String isPublic) {
        return service().updateZone(houseId, floorId, zoneId, zoneName, zoneType, imgType, isPublic);
    }

    /**
     * bindEmail and bindMobile both take the address first and the code second, with no format
     * check here.
     */
    public Observable<BaseResponse> bindEmail(String email, String verifyCode) {
        return service().bindEmail(email, verifyCode);
    }

    public Observable<BaseResponse> bindMobile(String mobile, String verifyCode) {
        return service().bindMobile(mobile, verifyCode);
    }
}

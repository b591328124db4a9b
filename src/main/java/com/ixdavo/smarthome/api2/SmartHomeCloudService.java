/*
 * Declares the Retrofit contract that the networking layer turns into HTTP calls. Each method
 * returns an RxJava Observable, so no request leaves until something subscribes, and every new
 * subscription sends the request again. Methods marked @FormUrlEncoded write their @Field
 * arguments into the body; Retrofit turns numbers and booleans into their text and leaves out a
 * field whose value is null. Methods without that mark post an empty body. Replies mostly come
 * wrapped in BaseResponse, paged listings in BaseResponseLists, and the two weather calls as a
 * bare WeatherBean.
 */
package com.ixdavo.smarthome.api2;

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

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The cloud API under ApiClient.baseUrl: one POST per call to the path in its @POST, its
 * parameters form fields (lists as JSON text), the session in the default headers.
 */
public interface SmartHomeCloudService {

    /**
     * The enabled flag travels as the text true or false. The week, time, area and content strings
     * go out exactly as the caller built them, with no checking on this side.
     */
    @FormUrlEncoded
    @POST("addLinkageRule")
    Observable<BaseResponse> addLinkageRule(@Field("houseId") long houseId, @Field("floorId") long floorId, @Field("userId") long userId, @Field("week") String week, @Field("time") String time, @Field("area") String area, @Field("content") String content, @Field("enabled") boolean enabled);

    /**
     * The reply's data is a SubAccountId for the account just added under houseId.
     */
    @FormUrlEncoded
    @POST("addSubAccount")
    Observable<BaseResponse<SubAccountId>> addSubAccount(@Field("account") String account, @Field("name") String name, @Field("houseId") long houseId);

    /**
     * zoneType, imgType and isPublic are typed as strings, so the caller fixes their text form.
     * updateZone sends the same three in the same way.
     */
    @FormUrlEncoded
    @POST("addZone")
    Observable<BaseResponse> addZone(@Field("houseId") long houseId, @Field("floorId") long floorId, @Field("zoneName") String zoneName, @Field("zoneType") String zoneType, @Field("imgType") String imgType, @Field("isPublic") String isPublic);

    /**
     * Posts to bindDevice with dvcCode and fkey. If fkey is null it is dropped from the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("bindDevice")
    Observable<BaseResponse> bindFindPhone(@Field("dvcCode") String dvcCode, @Field("fkey") String fkey);

    /**
     * The data is a bare Boolean, so a caller must tell a false answer apart from a failed status
     * in BaseResponse.
     */
    @FormUrlEncoded
    @POST("checkAccountExists")
    Observable<BaseResponse<Boolean>> checkAccountExists(@Field("account") String account);

    /**
     * Posts to checkUpdate with an empty body. The BaseResponse has no type argument, so callers
     * can rely only on its status fields.
     */
    @POST("checkUpdate")
    Observable<BaseResponse> logout();

    @FormUrlEncoded
    @POST("checkVerifyCode")
    Observable<BaseResponse<Boolean>> checkVerifyCode(@Field("account") String account, @Field("verifyCode") String verifyCode);

    /**
     * ids is a single field, so several alarms go in one request, as whatever joined text the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("clearAlarms")
    Observable<BaseResponse> markAlarmsRead(@Field("houseId") long houseId, @Field("ids") String ids);

    /**
     * The new floor's id comes back in a FloorIdBean. createHouse returns its result in a
     * HouseAddBean in the same way.
     */
    @FormUrlEncoded
    @POST("createFloor")
    Observable<BaseResponse<FloorIdBean>> createFloor(@Field("houseId") long houseId, @Field("floorName") String floorName);

    @FormUrlEncoded
    @POST("createHouse")
    Observable<BaseResponse<HouseAddBean>> createHouse(@Field("houseName") String houseName, @Field("password") String password);

    /**
     * Posts to deleteDevices with houseId and the ids text. This is the same field pair that
     * markAlarmsRead sends to clearAlarms.
     */
    @FormUrlEncoded
    @POST("deleteDevices")
    Observable<BaseResponse> deleteAlarms(@Field("houseId") long houseId, @Field("ids") String ids);

    @FormUrlEncoded
    @POST("deleteFloor")
    Observable<BaseResponse> deleteFloor(@Field("houseId") long houseId, @Field("floorId") long floorId);

    @FormUrlEncoded
    @POST("deleteGateway")
    Observable<BaseResponse> deleteGateway(@Field("houseId") long houseId, @Field("gatewayId") long gatewayId);

    /**
     * Posts an empty body to fetchCloudToken and reads the data as a plain string.
     */
    @POST("fetchCloudToken")
    Observable<BaseResponse<String>> fetchAgreement();

    /**
     * Posts an empty body to fetchDefaultConfig and keeps only the raw status.
     */
    @POST("fetchDefaultConfig")
    Observable<BaseResponse> deleteAccount();

    /**
     * Either udid or iccId may be null, and a null one is simply absent from the form.
     */
    @FormUrlEncoded
    @POST("fetchGatewayInfo")
    Observable<BaseResponse<GatewayInfo>> fetchGatewayInfo(@Field("udid") String udid, @Field("iccId") String iccId);

    @FormUrlEncoded
    @POST("fetchHouseCode")
    Observable<BaseResponse<String>> fetchHouseCode(@Field("houseId") long houseId);

    @FormUrlEncoded
    @POST("findPhones")
    Observable<BaseResponse<List<FindPhoneBean>>> findPhones(@Field("accountId") String accountId);

    /**
     * The data maps string keys to string values. The key names are whatever the server sends;
     * nothing here fixes them.
     */
    @FormUrlEncoded
    @POST("getDeviceAccountPassword")
    Observable<BaseResponse<HashMap<String, String>>> getIotAccount(@Field("houseId") long houseId, @Field("iot") String iot);

    @POST("getDeviceTypes")
    Observable<BaseResponse<List<DeviceTypeBean>>> getDeviceTypes();

    @FormUrlEncoded
    @POST("getGatewayDetail")
    Observable<BaseResponse<GatewayBean>> getGatewayDetail(@Field("houseId") long houseId, @Field("accountId") long accountId);

    @FormUrlEncoded
    @POST("getGatewayStatus")
    Observable<BaseResponse<GatewayStatusBean>> getGatewayStatus(@Field("houseId") long houseId);

    /**
     * Posts the single id field to getHouseDetail and reads only the raw status.
     */
    @FormUrlEncoded
    @POST("getHouseDetail")
    Observable<BaseResponse> deleteShare(@Field("id") long id);

    @POST("getIrLicense")
    Observable<BaseResponse<IrLicenseBean>> getIrLicense();

    /**
     * type and remoteId go out as decimal text. The license comes back in the same IrLicenseBean
     * that getIrLicense returns.
     */
    @FormUrlEncoded
    @POST("getIrLicenseByType")
    Observable<BaseResponse<IrLicenseBean>> getIrLicenseByType(@Field("type") int type, @Field("remoteId") int remoteId);

    @POST("getNotifyConfig")
    Observable<BaseResponse<NotifyConfigBean>> getNotifyConfig();

    /**
     * devNo and devCh together pick one channel of one device within the house.
     */
    @FormUrlEncoded
    @POST("getPowerInfo")
    Observable<BaseResponse<PowerBean>> getPowerInfo(@Field("houseId") long houseId, @Field("devNo") int devNo, @Field("devCh") int devCh);

    @FormUrlEncoded
    @POST("getSysCount")
    Observable<BaseResponse<SysCountBean>> getSysCount(@Field("houseId") long houseId);

    /**
     * The reply is not wrapped in BaseResponse, so the converter maps the top-level JSON straight
     * onto WeatherBean. getWeatherByLocation reads its reply the same way.
     */
    @FormUrlEncoded
    @POST("getWeather")
    Observable<WeatherBean> getWeather(@Field("areaId") String areaId);

    @FormUrlEncoded
    @POST("getWeatherByLocation")
    Observable<WeatherBean> getWeatherByLocation(@Field("province") String province, @Field("city") String city, @Field("district") String district);

    @FormUrlEncoded
    @POST("getWifiDevice")
    Observable<BaseResponse<WifiDeviceBean>> getWifiDevice(@Field("udid") String udid);

    @FormUrlEncoded
    @POST("getXbAccount")
    Observable<BaseResponse<XbAccountBean>> getXbAccount(@Field("houseId") long houseId);

    @FormUrlEncoded
    @POST("getYsConfig")
    Observable<BaseResponse<YSConfigBean>> getYsConfig(@Field("houseId") long houseId);

    /**
     * devType goes as a string while devNo and devCh go as ints. In listUnlockRecords all three
     * are strings.
     */
    @FormUrlEncoded
    @POST("listAlarmHistory")
    Observable<BaseResponse<AlarmHistoryDetailBean>> listAlarmHistory(@Field("houseId") long houseId, @Field("devType") String devType, @Field("devNo") int devNo, @Field("devCh") int devCh, @Field("size") int size);

    /**
     * pageNo and pageSize pick the page. The reply data is the alarm list itself, with no paging
     * wrapper.
     */
    @FormUrlEncoded
    @POST("listAlarms")
    Observable<BaseResponse<List<AlarmBean>>> listAlarms(@Field("houseId") long houseId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @POST("listDeviceTypes")
    Observable<BaseResponse<DeviceTypeListBean>> listDeviceTypes();

    @FormUrlEncoded
    @POST("listDevices")
    Observable<BaseResponse<DeviceListBean>> listDevices(@Field("houseId") long houseId);

    /**
     * Paged replies use BaseResponseLists rather than BaseResponse; page and size choose the
     * slice.
     */
    @FormUrlEncoded
    @POST("listFeedback")
    Observable<BaseResponseLists<FeedbackBean>> listFeedback(@Field("page") int page, @Field("size") int size);

    /**
     * Posts houseId and the floors text to listFloors. The reply data is a list of FloorItemBean.
     */
    @FormUrlEncoded
    @POST("listFloors")
    Observable<BaseResponse<List<FloorItemBean>>> uploadFloors(@Field("houseId") long houseId, @Field("floors") String floors);

    @POST("listHouses")
    Observable<BaseResponse<HouseListBean>> listHouses();

    @FormUrlEncoded
    @POST("listLinkages")
    Observable<BaseResponse<LinkageListBean>> listLinkages(@Field("houseId") long houseId);

    @FormUrlEncoded
    @POST("listScenes")
    Observable<BaseResponse<SceneListBean>> listScenes(@Field("houseId") long houseId);

    @FormUrlEncoded
    @POST("listShareRecords")
    Observable<BaseResponseLists<ShareListBean>> listShareRecords(@Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("listShares")
    Observable<BaseResponseLists<ShareBean>> listShares(@Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("listSubAccounts")
    Observable<BaseResponse<SubAccountListBean>> listSubAccounts(@Field("houseId") long houseId);

    /**
     * type goes as a long and serial as text. page and size choose the slice of third-party
     * alarms.
     */
    @FormUrlEncoded
    @POST("listThirdAlarms")
    Observable<BaseResponse<List<ThirdAlarmBean>>> listThirdAlarms(@Field("type") long type, @Field("serial") String serial, @Field("page") int page, @Field("size") int size);

    /**
     * devNo and devCh are strings here, so the caller supplies them already as text.
     */
    @FormUrlEncoded
    @POST("listUnlockRecords")
    Observable<BaseResponse<List<UnlockRecordBean>>> listUnlockRecords(@Field("houseId") long houseId, @Field("devType") String devType, @Field("devNo") String devNo, @Field("devCh") String devCh, @Field("page") int page, @Field("size") int size);

    /**
     * Posts houseId and the zones text to listZones. The reply data is a list of ZoneItemBean.
     */
    @FormUrlEncoded
    @POST("listZones")
    Observable<BaseResponse<List<ZoneItemBean>>> uploadZones(@Field("houseId") long houseId, @Field("zones") String zones);

    @FormUrlEncoded
    @POST("loginXbUser")
    Observable<BaseResponse<XbUserBean>> loginXbUser(@Field("loginName") String loginName, @Field("loginPassword") String loginPassword);

    /**
     * Posts an empty body to logout and reads only the raw status.
     */
    @POST("logout")
    Observable<BaseResponse> checkToken();

    @FormUrlEncoded
    @POST("queryBindStatus")
    Observable<BaseResponse<BindStatusBean>> queryBindStatus(@Field("udid") String udid);

    /**
     * Posts to registerByMobile. The account, password and push identity go together, and the
     * UserInfoBean comes back as data.
     */
    @FormUrlEncoded
    @POST("registerByMobile")
    Observable<BaseResponse<UserInfoBean>> loginByPassword(@Field("account") String account, @Field("password") String password, @Field("pushId") String pushId, @Field("pushChannel") String pushChannel, @Field("type") int type);

    /**
     * Posts to registerUser with the verification code in place of a password, and returns a
     * UserInfoBean.
     */
    @FormUrlEncoded
    @POST("registerUser")
    Observable<BaseResponse<UserInfoBean>> loginByVerifyCode(@Field("account") String account, @Field("pushId") String pushId, @Field("pushChannel") String pushChannel, @Field("type") int type, @Field("verifyCode") String verifyCode);

    /**
     * Posts to registerWithVerifyCode. type goes as decimal text beside the account, password and
     * code.
     */
    @FormUrlEncoded
    @POST("registerWithVerifyCode")
    Observable<BaseResponse> changePassword(@Field("account") String account, @Field("password") String password, @Field("verifyCode") String verifyCode, @Field("type") int type);

    @FormUrlEncoded
    @POST("removeSubAccount")
    Observable<BaseResponse> removeSubAccount(@Field("accountId") String accountId, @Field("houseId") long houseId);

    @FormUrlEncoded
    @POST("renameFloor")
    Observable<BaseResponse> renameFloor(@Field("houseId") long houseId, @Field("floorId") long floorId, @Field("name") String name);

    /**
     * Posts to renameGateway. subAccountId is sent beside houseId and the new name.
     */
    @FormUrlEncoded
    @POST("renameGateway")
    Observable<BaseResponse> renameHouse(@Field("houseId") long houseId, @Field("subAccountId") long subAccountId, @Field("name") String name);

    /**
     * Posts to resetPassword with the account, the password and the verification code.
     */
    @FormUrlEncoded
    @POST("resetPassword")
    Observable<BaseResponse> registerAccount(@Field("account") String account, @Field("password") String password, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("revokeShare")
    Observable<BaseResponse> revokeShare(@Field("houseId") long houseId, @Field("no") String no);

    @FormUrlEncoded
    @POST("searchDeviceTypes")
    Observable<BaseResponse<List<DeviceTypeBean>>> searchDeviceTypes(@Field("name") String name);

    @FormUrlEncoded
    @POST("sendVerifyCode")
    Observable<BaseResponse<VerifyCodeBean>> sendVerifyCode(@Field("account") String account);

    @FormUrlEncoded
    @POST("submitFeedback")
    Observable<BaseResponse> submitFeedback(@Field("content") String content, @Field("platform") String platform, @Field("version") String version);

    /**
     * version goes along with the devices text in one request. syncLinkages and syncScenes follow
     * the same houseId, version and payload pattern.
     */
    @FormUrlEncoded
    @POST("syncDevices")
    Observable<BaseResponse> syncDevices(@Field("houseId") long houseId, @Field("version") int version, @Field("devices") String devices);

    @FormUrlEncoded
    @POST("syncLinkages")
    Observable<BaseResponse> syncLinkages(@Field("houseId") long houseId, @Field("version") int version, @Field("linkages") String linkages);

    @FormUrlEncoded
    @POST("syncScenes")
    Observable<BaseResponse> syncScenes(@Field("houseId") long houseId, @Field("version") int version, @Field("scenes") String scenes);

    /**
     * Unlike the other sync calls, this one sends no version field, only houseId and the
     * thirdDevices text.
     */
    @FormUrlEncoded
    @POST("syncThirdDevices")
    Observable<BaseResponse> syncThirdDevices(@Field("houseId") long houseId, @Field("thirdDevices") String thirdDevices);

    @FormUrlEncoded
    @POST("transferOwnership")
    Observable<BaseResponse> transferOwnership(@Field("houseId") long houseId, @Field("authAccount") String authAccount);

    @FormUrlEncoded
    @POST("unbindDevice")
    Observable<BaseResponse> unbindDevice(@Field("udid") String udid);

    @FormUrlEncoded
    @POST("unbindDeviceAccount")
    Observable<BaseResponse> unbindDeviceAccount(@Field("id") String id);

    @FormUrlEncoded
    @POST("updateNickName")
    Observable<BaseResponse> updateNickName(@Field("nickname") String nickname);

    /**
     * The four settings travel as separate int fields in one request.
     */
    @FormUrlEncoded
    @POST("updateNotifyConfig")
    Observable<BaseResponse> updateNotifyConfig(@Field("notify") int notify, @Field("voice") int voice, @Field("shock") int shock, @Field("sms") int sms);

    /**
     * Posts to updateShareStatus with houseId, an int type and a name.
     */
    @FormUrlEncoded
    @POST("updateShareStatus")
    Observable<BaseResponse> addShare(@Field("houseId") long houseId, @Field("type") int type, @Field("name") String name);

    @FormUrlEncoded
    @POST("updateSubAccount")
    Observable<BaseResponse> updateSubAccount(@Field("houseId") long houseId, @Field("accountId") long accountId, @Field("name") String name, @Field("authAccount") String authAccount, @Field("extraAttributes") String extraAttributes);

    /**
     * The location and the four season strings go out as given. sunBeginEnd is one text field.
     */
    @FormUrlEncoded
    @POST("updateWeatherConfig")
    Observable<BaseResponse> updateHouseCondition(@Field("houseId") long houseId, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("spring") String spring, @Field("summer") String summer, @Field("autumn") String autumn, @Field("winter") String winter, @Field("sunBeginEnd") String sunBeginEnd);

    @FormUrlEncoded
    @POST("updateZone")
    Observable<BaseResponse> updateZone(@Field("houseId") long houseId, @Field("floorId") long floorId, @Field("zoneId") long zoneId, @Field("zoneName") String zoneName, @Field("zoneType") String zoneType, @Field("imgType") String imgType, @Field("isPublic") String isPublic);

    /**
     * Posts to verifyEmail with the email and its verification code.
     */
    @FormUrlEncoded
    @POST("verifyEmail")
    Observable<BaseResponse> bindEmail(@Field("email") String email, @Field("verifyCode") String verifyCode);

    /**
     * Posts to verifyMobile with the mobile number and its verification code.
     */
    @FormUrlEncoded
    @POST("verifyMobile")
    Observable<BaseResponse> bindMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);
}

/*
 * Turns smart-home device attribute beans into display text, validity checks and default values
 * for the scene and linkage editing screens. Each method decides the device kind by calling
 * DeviceTypeUtils predicates on the type code and model id, in a fixed order where the first
 * matching branch wins, so reordering branches changes the result for any type that several
 * predicates accept. Text comes from string resources through App.getInstance(). Several methods
 * change the DeviceItemBean they are given, its open flag and its extra attribute:
 * applyDefaultAttributes, isDeviceUninitialized and openConditionEditor. The class keeps no state
 * of its own.
 */
package com.ixdavo.smarthome.ui.smart.converter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import app.util.ToastUtils;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.app.App;
import com.ixdavo.smarthome.ui.smart.DeviceExtraParamActivity;
import com.ixdavo.smarthome.ui.smart.SpecificTimesActivity;
import com.ixdavo.smarthome.util.ColorUtil;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.Locale;

/**
 * Static helpers only; there are no fields, so every method works purely on its arguments and on
 * repository or resource lookups.
 */
public class DeviceStateHelper {

    /**
     * Returns -1 when the bean is null, its color string is null, or Color.parseColor rejects the
     * string. As an int, -1 has the same bits as opaque white, so callers cannot tell that
     * fallback apart from a real white value. Example: "#FF0000" parses to 0xFFFF0000.
     */
    public static int getLightColor(ExtraAttrLightBean rGBLight) {
        int color = -1;
        if (rGBLight != null) {
            String hexColorStr = rGBLight.getColor();
            // Logs the raw string before parsing, so a malformed value that falls back to -1 can
            // still be seen in logcat.
            Log.i("zorin", "getLightColor: colorStr=" + hexColorStr);
            if (hexColorStr != null) {
                try {
                    // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a few color names, and
                    // throws IllegalArgumentException for anything else; the catch below keeps the
                    // -1 default in that case.
                    color = Color.parseColor(hexColorStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return color;
    }

    /**
     * Same parse-with-fallback as getLightColor, but it reads the color-temperature hex string
     * instead of the RGB color.
     */
    public static int getColorTempColor(ExtraAttrLightBean colorLight) {
        int color = -1;
        if(colorLight != null) {
            String temHexColor = colorLight.getColorTempHexColor();
            if (temHexColor != null) {
                try {
                    color = Color.parseColor(temHexColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return color;
    }
    /**
     * A non-null conditionBean takes priority over deviceItem. From deviceItem, the open flag
     * becomes status 1 or 0. deviceModel is always taken from the argument, never from either
     * bean. The result is trimmed and is empty when no branch produces text.
     */
    public static String describeDeviceStatus(DeviceItemBean deviceItem, LinkageConditionBean conditionBean, String deviceModel) {
        ExtraAttributeBean extraAttributeBean;
        String deviceType;
        int deviceStatus;
        if (conditionBean != null) {
            deviceType = conditionBean.getDeviceType();
            extraAttributeBean = conditionBean.getExtraAttribute();
            deviceStatus = conditionBean.getDeviceStatus();
        } else if(deviceItem != null){
            deviceType = deviceItem.getDeviceType();
            extraAttributeBean = deviceItem.getExtraAttribute();
            // Maps the boolean so that both sources feed the same status == 1 comparisons below.
            deviceStatus = deviceItem.isOpen()? 1 : 0;
        } else {
            // With no source, extraAttributeBean is null, so only the socket branch below can
            // still produce text.
            extraAttributeBean = null;
            deviceType = "";
            deviceStatus = 0;
        }
        String statusDesc = "";
        // This check runs before the null check on the attributes, so socket devices are described
        // even without extra attributes; status 1 gives has_people and any other value gives
        // no_people.
        if(DeviceTypeUtils.isSocketSpecialCode(deviceType, deviceModel)) {
            //人在家
            statusDesc = App.getInstance().getString(deviceStatus == 1 ? R.string.has_people : R.string.no_people);
        }else if(extraAttributeBean != null) {
            //门锁
            if(DeviceTypeUtils.isPrefix0E(deviceType)) {
                // The numeric type is compared as a string: "1" gives the fingerprint text, "8"
                // the password text and "16" the door-card text; any other code leaves the
                // description empty.
                String authorizeWay = String.valueOf(extraAttributeBean.getType());
                // The name read here is shown ahead of the unlock-method word.
                String uName = extraAttributeBean.getuNm();
                String uId = extraAttributeBean.getuId();
                // When the stored name is empty, it falls back to a generated label from
                // getLockUserName; if the uid is also empty, nothing is shown.
                if(TextUtils.isEmpty(uName)){
                    uName = getLockUserName(uId);
                }
                if(!TextUtils.isEmpty(uName)) {
                    if ("1".equals(authorizeWay)) {
                        statusDesc = uName + " " + App.getInstance().getString(R.string.lock_fingerprint);
                    } else if ("8".equals(authorizeWay)) {
                        statusDesc = uName + " " + App.getInstance().getString(R.string.lock_password);
                    } else if ("16".equals(authorizeWay)) {
                        statusDesc = uName + " " + App.getInstance().getString(R.string.lock_door_card);
                    }
                }
            }
            else if(DeviceTypeUtils.isAirBox(deviceType) || DeviceTypeUtils.isCode0C00Or4900(deviceType)){
                //温湿度、人体、空气、照度/声光
                int type = extraAttributeBean.getType();
                // svalue and evalue form the lower and upper bound of the sensor condition;
                // describeSensorValue prints one number when they are equal and a range otherwise.
                int minValue = extraAttributeBean.getSvalue();
                int maxValue = extraAttributeBean.getEvalue();
                //-1的时候说明没有检测到温度传感器信息
                if (type != -1){
                    // Example: type 1 with 20 and 26 gives the temperature label + "：20 ~ 26℃"; a
                    // type code not listed in describeSensorValue gives an empty string.
                    statusDesc = describeSensorValue(type, minValue, maxValue);
                }
            }
            else if(DeviceTypeUtils.isCode0D03(deviceType)){
                //机械报警设备
                String defendStatus = extraAttributeBean.getValue();
                // enable of -1 counts as unset, and both fields are needed. enable 0 picks the
                // defend-off text, and any other value the defend-on text. A value of "0" picks
                // the closed text and any other value the open text. The two parts are joined with
                // a space.
                int openStatus = extraAttributeBean.getEnable();
                if(!TextUtils.isEmpty(defendStatus) && openStatus != -1) {
                    String defendStatusDesc = App.getInstance().getString(openStatus == 0 ? R.string.toast_defend_off_success : R.string.toast_defend_on_success);
                    String openStatusDesc = App.getInstance().getString("0".equals(defendStatus)?R.string.smart_door_sensor_close:R.string.smart_door_sensor_open);
                    statusDesc = defendStatusDesc+" "+openStatusDesc;
                }
            }else if(DeviceTypeUtils.isPrefix42Also(deviceType)) {
                //新风系统，需要判断是否为单风模块
                int status = extraAttributeBean.getAirFreshLevel();
                // total is checked before the level, so a unit with total 1 returns "" whatever
                // level is stored; this return also skips the final trim.
                int total = extraAttributeBean.getTotal();
                if(total == 1) {
                    //是风机模块，不需要显示档位
                    return "";
                }
                // Levels 0 to 3 map to close, low, middle and high; -1 and any level above 3 leave
                // the text empty, unlike getWindLevelText, which falls back to close.
                if(status != -1) {
                    switch (status) {
                        case 0:
                            statusDesc = App.getInstance().getString(R.string.close);
                            break;
                        case 1:
                            statusDesc = App.getInstance().getString(R.string.air_wind_low);
                            break;
                        case 2:
                            statusDesc = App.getInstance().getString(R.string.air_wind_middle);
                            break;
                        case 3:
                            statusDesc = App.getInstance().getString(R.string.air_wind_high);
                            break;
                    }
                }
            }
        }
        // Trims the spaces that the lock and alarm branches insert around their parts.
        return statusDesc.trim();
    }



    /**
     * condition must be non-null. Type 1 launches SpecificTimesActivity, type 2 does nothing, and
     * type 3 resolves the device and opens DeviceExtraParamActivity. Only the type 3 path that
     * reaches that activity returns true; the type 1 path returns false even though it starts an
     * activity.
     */
    public static boolean openConditionEditor(Activity activity, LinkageConditionBean condition, long houseId, int requestCode) {
        boolean open = false;
        int conditionId = condition.getConditionType();
        String deviceType = condition.getDeviceType();
        if (conditionId == 1) { //特定时间
            SpecificTimesActivity.open(activity, condition, requestCode);
        } else if (conditionId == 2) {
            //不处理
        } else if (conditionId == 3) { //智能家居
            // Three lookups run in order, each only if the one before found nothing: by identifier
            // (relation uid) in the API repository, then by device number and channel (last
            // argument -1), then by uid in the database repository, which is a different class
            // with the same simple name.
            DeviceItemBean deviceItemBean = SmartHomeRepository.newInstance().findDeviceByIdentifier(houseId, condition.getRelationUid());
            if (deviceItemBean == null) {
                deviceItemBean = SmartHomeRepository.newInstance().findDevice(houseId, condition.getDeviceNum(), condition.getDeviceChannel(), -1);
            }
            if (deviceItemBean == null) {
                deviceItemBean = com.ixdavo.smarthome.database.SmartHomeRepository.findDeviceByUid(houseId, condition.getRelationUid());
            }
            if (deviceItemBean == null) {
                // None of the three lookups matched, so the user is told and no editor opens.
                ToastUtils.showToast(App.getInstance().getString(R.string.toast_device_error));
                return false;
            }
            // Copies the condition's saved status and attributes onto the bean returned by the
            // repository, so the editor opens showing the condition's values rather than the
            // device's live state.
            deviceItemBean.setOpen(condition.getDeviceStatus() == 1);
            deviceItemBean.setExtraAttribute(condition.getExtraAttribute());
            // sceneMode true means only the kinds listed in isControllable's scene branch get
            // through; it also makes isSpecialSceneDevice reject 0E04 locks as well as single-fan
            // fresh-air units.
            if (!isControllable(true, deviceItemBean)) {
                return false;
            }
            DeviceExtraParamActivity.open(activity, deviceItemBean, condition, requestCode);
            open = true;
        }
        return open;
    }

    /**
     * Builds the value text first and then picks a label and unit by type code: 1 temperature ℃, 2
     * humidity %RH, 13 CO2 PPM, 11 PM10, 10 PM2.5, 9 PM1 and 19 HCHO, the last four in ug/m3. Any
     * other code returns "". A full-width colon separates label and value.
     */
    private static String describeSensorValue(int sensorType, int minValue, int maxValue){
        String modifier ="";
        String valueText = "";
        if(minValue == maxValue){
            // Equal bounds give a single number, e.g. 30 and 30 give "30"; unequal bounds give "30
            // ~ 40".
            valueText = minValue+"";
        }else{
            valueText = minValue +" ~ "+maxValue;
        }
        switch (sensorType){
            case 1:
                modifier = App.getInstance().getString(R.string.air_temperature) +"："+ valueText +"℃";
                break;
            case 2:
                modifier = App.getInstance().getString(R.string.air_humidity)+"："+ valueText +"%RH";
                break;
            case 13:
                modifier = App.getInstance().getString(R.string.air_co2)+"："+ valueText +"PPM";
                break;
            case 11:
                modifier = App.getInstance().getString(R.string.air_pm10)+"："+ valueText +"ug/m3";
                break;
            case 10:
                modifier = App.getInstance().getString(R.string.air_pm25)+"："+ valueText +"ug/m3";
                break;
            case 9:
                modifier = App.getInstance().getString(R.string.air_pm1)+"："+ valueText +"ug/m3";
                break;
            case 19:
                modifier = App.getInstance().getString(R.string.air_hcho)+"："+ valueText +"ug/m3";
                break;
        }
        return modifier;
    }

    /**
     * Source priority is deviceItemBean, then sceneDeviceBean, then taskBean; the first non-null
     * one supplies type, model and the attributes as JSON, which
     * DeviceTypeUtils.getExtraAttributeBean then parses per branch. Returns "" when there is no
     * source, the type is empty, or no device kind matches.
     */
    public static String describeDeviceDetail(DeviceItemBean deviceItemBean, SceneDeviceBean sceneDeviceBean, LinkageTaskBean taskBean) {
        String deviceType;
        String deviceModel;
        String extraAttribute;
        if(deviceItemBean != null){
            deviceType = deviceItemBean.getDeviceType();
            deviceModel = deviceItemBean.getDevModleId();
            extraAttribute = deviceItemBean.getExtraAttributesJson();
        }
        else if(sceneDeviceBean != null){
            deviceType = sceneDeviceBean.getDeviceType();
            deviceModel = sceneDeviceBean.getDevModleId();
            extraAttribute = sceneDeviceBean.getExtraAttributesJson();
        }
        else if(taskBean != null){
            deviceType = taskBean.getDeviceType();
            deviceModel = taskBean.getDevModelId();
            extraAttribute = taskBean.getExtraAttributesJson();
        }else{
            return "";
        }
        // Guards the predicates below against an empty type code.
        if (TextUtils.isEmpty(deviceType)) return "";
        //照明设备
        boolean isLight = DeviceTypeUtils.isIrrLight(deviceType, deviceModel);
        if (isLight) {
            ExtraAttrLightBean rGBLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttribute);
            // The brightness value is cast to int and then turned into a string because
            // toBrightnessPercent takes text. Example with range 1..254 and brightness 128: (127 *
            // 100.0 / 253) = 50.19, truncated to 50, giving "50%".
            int lightness = (int) rGBLight.getBrightnessValue();
            String valueStr = String.format(Locale.getDefault(), "%d%%", toBrightnessPercent(lightness+"", rGBLight.getMinLightBrightnessValue(), rGBLight.getMaxLightBrightnessValue()));
            return App.getInstance().getString(R.string.device_light_level) + " " + valueStr;
        }
        //照明设备
        boolean isDimmingLight = DeviceTypeUtils.isCode0102Or0105(deviceType);
        if (isDimmingLight) {
            ExtraAttrLightBean dimmingLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttribute);
            String lightness = dimmingLight.getValue();
            // Dimming lights keep their level in the string value field rather than in the
            // brightness number; an empty or non-numeric value falls back to the midpoint of the
            // range.
            String valueStr = String.format(Locale.getDefault(), "%d%%", toBrightnessPercent(lightness, dimmingLight.getMinLightBrightnessValue(), dimmingLight.getMaxLightBrightnessValue()));
            return App.getInstance().getString(R.string.device_light_level) + " " + valueStr;
        }
        //开合帘
        boolean isWindowCurtain = DeviceTypeUtils.isWindowMotor(deviceType, deviceModel);
        if (isWindowCurtain) {
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttribute);
            String position = attributeBean.getValue();
            // Curtain position is scaled over the fixed range 1..254. Example: "254" gives 100%;
            // an empty value becomes (254 + 1) / 2 = 127, and (126 * 100.0 / 253) = 49.8 truncates
            // to 49%.
            String valueStr = String.format(Locale.getDefault(), "%d%%", toBrightnessPercent(position, 1, 254));
            return App.getInstance().getString(R.string.smart_curtain_motor_progress) + " " + valueStr;
        }
        //新风
        boolean isFresh = DeviceTypeUtils.isPrefix42Also(deviceType);
        if (isFresh) {
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttribute);
            // Single-fan units (total 1) show no level text.
            if (attributeBean.getTotal() == 1) return "";
            int windLevel = attributeBean.getAirFreshLevel();
            //没有设置风力档位时按关闭处理
            if(windLevel == -1) windLevel = 0;
            return  getWindLevelText(windLevel);
        }
        //空调设备
        boolean isAirCondition = DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isIrrCode0501(deviceType, deviceModel);
        if (isAirCondition) {
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttribute);
            // Mode and temperature go to describeAirCondition, which shows the temperature only
            // for modes 1, 2 and 4.
            int mode = attributeBean.getAirConditionMode();
            String temp = attributeBean.getTemperature();
            return describeAirCondition(mode, temp);
        }
        //烘干机
        boolean isClotheDryMachine = DeviceTypeUtils.isCode4B00(deviceType);
        if (isClotheDryMachine) {
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttribute);
            // Mode and state go to describeClothesDryer; the state only prefixes modes 2 to 5.
            int mode = attributeBean.getAirerModel();
            int state = attributeBean.getAirerState();
            return describeClothesDryer(mode, state);
        }
        //zigbee调光灯
        //zigbee调色温/彩色灯 | MG21_RGBW_LIGHT(MG21彩色灯)__0638
        boolean isZbLight = DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, deviceModel);
        if (isZbLight) {
            ExtraAttrLightBean dimmingLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttribute);
            // Same brightness-to-percent path as the first light branch, reading the numeric
            // brightness rather than the string value.
            int lightness = (int) dimmingLight.getBrightnessValue();
            String valueStr = String.format(Locale.getDefault(), "%d%%", toBrightnessPercent(lightness+"", dimmingLight.getMinLightBrightnessValue(), dimmingLight.getMaxLightBrightnessValue()));
            return App.getInstance().getString(R.string.device_light_level) + " " + valueStr;
        }
        return "";
    }

    /**
     * An empty uid returns "". "1" gives the first name label alone. "2" and "3" give the second
     * label followed by the uid. Any other uid gives the third label followed by the uid, e.g. "5"
     * gives label3 + "5".
     */
    public static String getLockUserName(String uId) {
        if(TextUtils.isEmpty(uId))return "";
        switch (uId){
            case "1":
                return App.getInstance().getString(R.string.lock_user_name1);
            case "2":
            case "3":
                return App.getInstance().getString(R.string.lock_user_name2)+uId;
            default:
                return App.getInstance().getString(R.string.lock_user_name3)+uId;
        }
    }

    /**
     * True for a fresh-air device whose attribute reports total 1 (a single fan unit). Otherwise
     * true only when containLock is set and the type is "0E04", case ignored. deviceItemBean must
     * be non-null.
     */
    public static boolean isSpecialSceneDevice(DeviceItemBean deviceItemBean, boolean containLock){
        //新风
        boolean isFresh = DeviceTypeUtils.isPrefix42Also(deviceItemBean.getDeviceType());
        if (isFresh) {
            ExtraAttributeBean attributeBean = deviceItemBean.getExtraAttribute();
            if(attributeBean!=null) {
                int total = attributeBean.getTotal();
                if (total == 1) {
                    return true;
                }
            }
        }
        // A fresh-air device with missing attributes or total other than 1 falls through to this
        // lock check, which its type code does not match unless it is "0E04".
        return containLock && "0E04".equalsIgnoreCase(deviceItemBean.getDeviceType());
    }

    /**
     * Union of four predicates; applyDefaultAttributes uses it as its last branch to force the
     * device open. device must be non-null.
     */
    public static boolean isSensorDevice(DeviceItemBean device){
        //zigbee传感器|MG21人体传感器
        return DeviceTypeUtils.isCode0C00Or4900(device.getDeviceType()) ||
                DeviceTypeUtils.isAirBox(device.getDeviceType())
                || DeviceTypeUtils.isPrefix0E(device.getDeviceType())
                || DeviceTypeUtils.isCode0400NotItp(device.getDeviceType(), device.getDevModleId());
    }

    /**
     * A null bean counts as missing; otherwise the check depends only on type, model and the
     * remote-learning flag.
     */
    public static boolean isAttributeMissing(DeviceItemBean deviceItemBean){
        if(deviceItemBean == null) return true;
        ExtraAttributeBean attributeBean = deviceItemBean.getExtraAttribute();
        return isRemoteStudyMissing(attributeBean, deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId());
    }

    /**
     * Once set to true, the flag is never reset to false. Devices accepted by isIrrCode0501 are
     * never missing. For others, a model containing "-IRRHL-" with isStudy "3" or "6" (both
     * stateless kinds in the list below) is missing. Separately, any type accepted by isPrefix05
     * other than isCode0501 is missing whatever its attributes are.
     */
    public static boolean isRemoteStudyMissing(ExtraAttributeBean attributeBean, String deviceType, String devModleId){
        boolean isExtraLoss = false;
        if(DeviceTypeUtils.isIrrCode0501(deviceType, devModleId)) {
            isExtraLoss = false;
        }
        else {
            if (!TextUtils.isEmpty(devModleId) && devModleId.contains("-IRRHL-")) {
                if(attributeBean != null) {
                    //0无（状态） 1空调（状态） 2电视（状态） 3电视（无状态） 4机械学习（无状态） 5机械学习（状态） 6互联互通（无状态）
                    String isStudy = attributeBean.getIsStudy();
                    // A null attribute bean skips this check rather than counting as missing.
                    if ("3".equals(isStudy) || "6".equals(isStudy)) {
                        isExtraLoss = true;
                    }
                }
            }
            // This check runs even when the model check above found nothing, so a prefix-05 type
            // is flagged on its type alone.
            if (DeviceTypeUtils.isPrefix05(deviceType)) {
                //zigbee各种红外类型的设备，除了0501(联动遥控)，其余都需要判断
                if(!DeviceTypeUtils.isCode0501(deviceType)) {
                    isExtraLoss = true;
                }
            }
        }
        return isExtraLoss;
    }

    /**
     * Returns true when the device cannot be used in the given mode, and true for a null bean.
     * Single-fan fresh-air units are always usable. Scene mode rules out security devices, locks,
     * 0D03 alarms, air boxes, sensors, special sockets and other fresh-air units; the other mode
     * rules out the 0400 non-ITP type, fresh-air units, air conditioners and dryers.
     */
    public static boolean isUnavailableForScene(boolean sceneMode, DeviceItemBean deviceItemBean){
        if(deviceItemBean == null) return true;
        String deviceModel = deviceItemBean.getDevModleId();
        String deviceType = deviceItemBean.getDeviceType();
        //新风系统，需要判断是否为单风模块
        boolean isFreshMachine = DeviceTypeUtils.isPrefix42Also(deviceType);
        if (isFreshMachine) {
            ExtraAttributeBean attributeBean = deviceItemBean.getExtraAttribute();
            // Single fan is true only when attributes exist and total is 1; without attributes the
            // device is treated as a normal fresh-air unit and goes on to the lists below.
            isFreshMachine = attributeBean != null && attributeBean.getTotal() == 1;
        }
        if (isFreshMachine) {
            // This early return means the isPrefix42Also entries in both lists below only ever
            // apply to multi-fan units.
            return false;
        }
        if (sceneMode) { //场景模式下
            return DeviceTypeUtils.isSecurityDevice(deviceType, deviceModel)
                    || DeviceTypeUtils.isPrefix0E(deviceType)
                    || DeviceTypeUtils.isCode0D03(deviceType)
                    || DeviceTypeUtils.isAirBox(deviceType)
                    || DeviceTypeUtils.isCode0C00Or4900(deviceType)
                    || DeviceTypeUtils.isSocketSpecialCode(deviceType, deviceModel)
                    || DeviceTypeUtils.isPrefix42Also(deviceType);
        }
        return DeviceTypeUtils.isCode0400NotItp(deviceType, deviceModel)
                || DeviceTypeUtils.isPrefix42Also(deviceType)
                || DeviceTypeUtils.isPrefix41(deviceType)
                || DeviceTypeUtils.isIrrCode0501(deviceType, deviceModel)
                || DeviceTypeUtils.isCode4B00(deviceType);
    }

    /**
     * sceneMode is also passed as containLock, so in scene mode 0E04 locks are rejected even
     * though the scene list accepts isPrefix0E types, and single-fan fresh-air units are rejected
     * in both modes. isAttributeAbnormal calls this with false, and openConditionEditor calls it
     * with true. deviceItemBean must be non-null.
     */
    public static boolean isControllable(boolean sceneMode, DeviceItemBean deviceItemBean){
        String deviceType = deviceItemBean.getDeviceType();
        String deviceModel = deviceItemBean.getDevModleId();
        // This check runs first so that its rejections override both lists below.
        boolean isSpecialSceneDevice = isSpecialSceneDevice(deviceItemBean, sceneMode);
        if(isSpecialSceneDevice) {
            return false;
        }
        // Scene mode accepts only locks, 0D03 alarms, air boxes, sensors, special sockets and
        // fresh-air units.
        if(sceneMode) { //场景模式下
            return DeviceTypeUtils.isPrefix0E(deviceType)
                    || DeviceTypeUtils.isCode0D03(deviceType)
                    || DeviceTypeUtils.isAirBox(deviceType)
                    || DeviceTypeUtils.isCode0C00Or4900(deviceType)
                    || DeviceTypeUtils.isSocketSpecialCode(deviceType, deviceModel)
                    || DeviceTypeUtils.isPrefix42Also(deviceType);
        }
        //空调、灯、窗帘、新风系统, 间接照明设备,调色温灯, 都可以控制
        return (DeviceTypeUtils.isPrefix41(deviceType)
                || DeviceTypeUtils.isIrrCode0501(deviceType, deviceModel)
                || DeviceTypeUtils.isPrefix42Also(deviceType)
                || DeviceTypeUtils.isCode0102Or0105(deviceType)
                || DeviceTypeUtils.isIrrLight(deviceType, deviceModel)
                || DeviceTypeUtils.isCode0103(deviceType)
                || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, deviceModel)
                || DeviceTypeUtils.isWindowMotor(deviceType,deviceModel)
                || DeviceTypeUtils.isCode4B00(deviceType)
                || DeviceTypeUtils.isCode0400NotItp(deviceType, deviceModel));
    }

    /**
     * 检测设备是否缺少必要的属性，属性完整时同时更新设备的开关状态
     */
    public static boolean isDeviceUninitialized(DeviceItemBean deviceItemBean, boolean sceneMode) {
        // A null bean and special devices (0E04 locks and single-fan fresh-air units, since
        // containLock is true) are never reported as uninitialized.
        if(deviceItemBean == null) return false;
        if(isSpecialSceneDevice(deviceItemBean, true)) return false;
        ExtraAttributeBean mExtraAttribute = deviceItemBean.getExtraAttribute();
        if (mExtraAttribute == null) {
            // A missing attribute is replaced by a new, empty bean so the getters below can be
            // called; that bean's default values then decide the result.
            mExtraAttribute = new ExtraAttributeBean();
        }
        String deviceType = deviceItemBean.getDeviceType();
        //人体传感器和环境传感器
        if (DeviceTypeUtils.isCode0C00Or4900(deviceType)) {
            // In scene mode these sensor kinds always count as uninitialized, before any field is
            // checked.
            if(sceneMode) return true;
            // Sensors need a channel type and both range bounds, and -1 in any of them means
            // unset; when all three are set, the device is marked open as a side effect.
            int channel = mExtraAttribute.getType();
            int tempMin = mExtraAttribute.getSvalue();
            int tempMax = mExtraAttribute.getEvalue();
            //-1的时候说明没有检测到温度传感器信息
            if (channel == -1 || tempMin == -1 || tempMax == -1) {
                return true;
            }
            deviceItemBean.setOpen(true);
        }
        else if (DeviceTypeUtils.isAirBox(deviceType)) {
            // Air boxes use the same three-field rule as the sensors above, including the forced
            // open flag when complete.
            if(sceneMode) return true;
            int channel = mExtraAttribute.getType();
            int tempMin = mExtraAttribute.getSvalue();
            int tempMax = mExtraAttribute.getEvalue();
            //-1的时候说明没有检测到温度传感器信息
            if (channel == -1 || tempMin == -1 || tempMax == -1) {
                return true;
            }
            deviceItemBean.setOpen(true);
        }
        else if (DeviceTypeUtils.isPrefix0E(deviceType)) {
            if(sceneMode) return true;
            int openDoorWay = mExtraAttribute.getType();
            String adminID = mExtraAttribute.getuId();
            int openDoorType = mExtraAttribute.getEvtCode();
            int openDoorWho = mExtraAttribute.getEvtSrc();
            // A lock needs the unlock method, event code and event source all set (not -1) and a
            // non-empty uid before it is marked open.
            if (openDoorWay == -1 || openDoorType == -1 || openDoorWho == -1 || TextUtils.isEmpty(adminID)) {
                return true;
            }
            deviceItemBean.setOpen(true);
        }else if(DeviceTypeUtils.isCode0D03(deviceItemBean.getDeviceType())){
            if(sceneMode) return true;
            //机械报警设备
            String defendStatus = mExtraAttribute.getValue();
            int openStatus = mExtraAttribute.getEnable();
            // The alarm needs both the defend value and the enable flag; when both are set it is
            // marked open.
            if(TextUtils.isEmpty(defendStatus) || openStatus == -1) {
                return true;
            }
            deviceItemBean.setOpen(true);
        }
        //新风
        else if (DeviceTypeUtils.isPrefix42Also(deviceType)) {
            //单风设备有独立的逻辑
            if(mExtraAttribute.getTotal() == 1){
                // Single-fan units return false before the scene-mode check, matching their
                // exclusion through isSpecialSceneDevice above.
                return false;
            }
            if(sceneMode) return true;
            int status = mExtraAttribute.getAirFreshLevel();
            if(status == -1){
                return true;
            }
            // A known level sets the open flag from it: level 0 means closed, and any other level
            // means open.
            deviceItemBean.setOpen(status != 0);
        }
        else if (DeviceTypeUtils.isSocketSpecialCode(deviceType, deviceItemBean.getDevModleId())) {
            // Special sockets are uninitialized only in scene mode; outside it they fall through
            // to false and their open flag is left alone.
            if(sceneMode) return true;
        }
        return false;
    }

    /**
     * 检测设备是否可控异常
     */
    public static boolean isAttributeAbnormal(DeviceItemBean deviceItemBean, boolean sceneMode) {
        // In scene mode the answer is just isControllable(false, ...), so kinds that are
        // controllable outside scene mode are flagged. Outside scene mode, the first matching kind
        // decides by checking the ranges of its parsed JSON attributes, and unmatched kinds return
        // false.
        if(deviceItemBean == null) return false;
        if(sceneMode) {
            return isControllable(false, deviceItemBean);
        }
        //照明设备
        boolean isLight = DeviceTypeUtils.isIrrLight(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId());
        if (isLight) {
            ExtraAttrLightBean rGBLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            int lightness = (int) rGBLight.getBrightnessValue();
            int colorTemp = rGBLight.getColorTempValue();
            String color = rGBLight.getColorTempHexColor();
            // Abnormal if brightness is 0 or below, or 255 or above, if the color temperature is
            // negative, or if the hex string is empty. Example: brightness 128, temperature 4750,
            // "#FFFFFF" returns false.
            return lightness <= 0 || lightness >= 255 || colorTemp < 0 || TextUtils.isEmpty(color);
        }
        //照明设备
        boolean isDimmingLight = DeviceTypeUtils.isCode0102Or0105(deviceItemBean.getDeviceType());
        if (isDimmingLight) {
            ExtraAttrLightBean dimmingLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            String lightness = dimmingLight.getValue();
            // Normal only when the value parses to 1..254; an empty or non-numeric value, or 0 or
            // 255, falls through to true.
            if (!TextUtils.isEmpty(lightness)) {
                try {
                    int lvl = Integer.parseInt(lightness);
                    if (lvl > 0 && lvl < 255) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        //开合帘
        boolean isWindowCurtain = DeviceTypeUtils.isWindowMotor(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId());
        if (isWindowCurtain) {
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            String position = attributeBean.getValue();
            if (!TextUtils.isEmpty(position)) {
                try {
                    int positionValue = Integer.parseInt(position);
                    // Same 1..254 window as the dimming light, applied to the curtain position.
                    if (positionValue > 0 && positionValue < 255) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        //新风
        if (DeviceTypeUtils.isPrefix42Also(deviceItemBean.getDeviceType())) {
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            int status = attributeBean.getAirFreshLevel();
            // Checked before the level because a single-fan unit may legitimately report level 0;
            // for other units only -1 is abnormal.
            if(attributeBean.getTotal() == 1){
                //单风模块，status是0的时候也合法
                return false;
            }
            return status == -1;
        }
        //空调设备
        if (DeviceTypeUtils.isPrefix41(deviceItemBean.getDeviceType())
                || DeviceTypeUtils.isIrrCode0501(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())) {
            // A closed air conditioner is never abnormal. When open, mode 3 is valid without a
            // temperature, and modes above 0 need a non-empty temperature. Example: mode 2 with ""
            // returns true; mode 0 returns true.
            if (deviceItemBean.isOpen()) {
                ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
                int mode = attributeBean.getAirConditionMode();
                String temp = attributeBean.getTemperature();
                return !(mode == 3 || (mode > 0 && !TextUtils.isEmpty(temp)));
            }
            return false;
        }
        //烘干机
        if (DeviceTypeUtils.isCode4B00(deviceItemBean.getDeviceType())) {
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            int mode = attributeBean.getAirerModel();
            // Dryer modes 0..5 are the ones describeClothesDryer names; anything outside them is
            // abnormal.
            return mode<0 || mode>5;
        }
        //zigbee调光灯
        //zigbee调色温/彩色灯 | MG21_RGBW_LIGHT(MG21彩色灯)__0638
        boolean isZbLight = DeviceTypeUtils.isCode0103(deviceItemBean.getDeviceType()) || DeviceTypeUtils.isHaRgbcwMg21j(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId());
        if (isZbLight) {
            ExtraAttrLightBean dimmingLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            int lightness = (int) dimmingLight.getBrightnessValue();
            String color = dimmingLight.getColor();
            // Only a negative brightness or an empty color count as abnormal here; no upper bound
            // is checked.
            return lightness<0 || TextUtils.isEmpty(color);
        }
        return false;
    }

    /**
     * isDef true overwrites attributes with defaults; isDef false only fills values that are empty
     * or not positive. Each kind's branch parses the JSON, writes the bean back with
     * setExtraAttribute and returns. The open argument sets the open flag except for dryers, locks
     * and sensors, which decide it themselves. deviceItemBean must be non-null.
     */
    public static void applyDefaultAttributes(DeviceItemBean deviceItemBean, boolean open, boolean isDef){
        // 128 is used when the min/max range is unusable, and directly as the curtain value.
        int defaultValue = 128;
        int value;
        //照明设备
        boolean isLight = DeviceTypeUtils.isIrrLight(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId());
        if (isLight) {
            ExtraAttrLightBean rGBLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            String lightness = rGBLight.getValue();
            int lvl = (int) rGBLight.getBrightnessValue();
            int ct = rGBLight.getColorTempValue();
            int maxValue = rGBLight.getMaxLightBrightnessValue();
            int minValue = rGBLight.getMinLightBrightnessValue();
            if(maxValue>minValue){
                // Midpoint rounded half up: min 1, max 254 gives 127.5 + 0.5 = 128; min 0, max 100
                // gives 50.5, truncated to 50.
                value = (int)((minValue+maxValue)*1.0/2+0.5);
            }else{
                value = defaultValue;
            }
            String color = rGBLight.getColorTempHexColor();
            if(isDef){
                rGBLight.setValue(value+"");
                rGBLight.setBrightnessValue(value);
                // isDef resets the string value, brightness, color temperature (fixed 4750) and
                // the temperature hex (white) together.
                rGBLight.setColorTempValue(4750);
                String hex = ColorUtil.colorToHexString(Color.WHITE);
                rGBLight.setColorTempHexColor(hex);
            }else{
                // Without isDef, each field is fixed on its own, so a light with a valid
                // brightness but an empty hex only gets the white hex.
                if(TextUtils.isEmpty(lightness)){
                    rGBLight.setValue(value+"");
                }
                if(lvl<=0){
                    rGBLight.setBrightnessValue(value);
                }
                if(ct<= 0){
                    rGBLight.setColorTempValue(4750);
                }
                if(TextUtils.isEmpty(color)){
                    String hex = ColorUtil.colorToHexString(Color.WHITE);
                    rGBLight.setColorTempHexColor(hex);
                }
            }
            // The parsed bean replaces the device's attribute, so the changes made above take
            // effect on the device.
            deviceItemBean.setExtraAttribute(rGBLight);
            deviceItemBean.setOpen(open);
            return;
        }
        //照明设备
        boolean isDimmingLight = DeviceTypeUtils.isCode0102Or0105(deviceItemBean.getDeviceType());
        if (isDimmingLight) {
            ExtraAttrLightBean dimmingLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            String lightness = dimmingLight.getValue();
            int lvl = (int) dimmingLight.getBrightnessValue();
            int maxValue = dimmingLight.getMaxLightBrightnessValue();
            int minValue = dimmingLight.getMinLightBrightnessValue();
            if(maxValue>minValue){
                value = (int)((minValue+maxValue)*1.0/2+0.5);
            }else{
                value = defaultValue;
            }
            // Dimming lights get the same midpoint value, written to both the string value and the
            // numeric brightness.
            if(isDef){
                dimmingLight.setValue(value+"");
                dimmingLight.setBrightnessValue(value);
            }else{
                if(TextUtils.isEmpty(lightness)){
                    dimmingLight.setValue(value+"");
                }
                if(lvl<=0){
                    dimmingLight.setBrightnessValue(value);
                }
            }
            deviceItemBean.setExtraAttribute(dimmingLight);
            deviceItemBean.setOpen(open);
            return;
        }
        //zigbee调光灯
        //zigbee调色温/彩色灯 | MG21_RGBW_LIGHT(MG21彩色灯)__0638
        boolean isZbLight = DeviceTypeUtils.isCode0103(deviceItemBean.getDeviceType()) || DeviceTypeUtils.isHaRgbcwMg21j(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId());
        if (isZbLight) {
            ExtraAttrLightBean dimmingLight = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            int lightness = (int) dimmingLight.getBrightnessValue();
            String color = dimmingLight.getColor();
            int maxValue = dimmingLight.getMaxLightBrightnessValue();
            int minValue = dimmingLight.getMinLightBrightnessValue();
            if(maxValue>minValue){
                value = (int)((minValue+maxValue)*1.0/2+0.5);
            }else{
                value = defaultValue;
            }
            // Zigbee lights store RGB color, not color temperature, so the default here is a white
            // color hex and there is no temperature value.
            if(isDef){
                dimmingLight.setBrightnessValue(value);
                String hex = ColorUtil.colorToHexString(Color.WHITE);
                dimmingLight.setColor(hex);
            }else{
                // Only a brightness of 0 or below is replaced; 0 counts as missing here, while
                // isAttributeAbnormal accepts 0.
                if(lightness<=0){
                    dimmingLight.setBrightnessValue(value);
                }
                if(TextUtils.isEmpty(color)){
                    String hex = ColorUtil.colorToHexString(Color.WHITE);
                    dimmingLight.setColor(hex);
                }
            }
            deviceItemBean.setExtraAttribute(dimmingLight);
            deviceItemBean.setOpen(open);
            return;
        }
        //zigbee电机
        boolean isZbMotor = DeviceTypeUtils.isWindowMotor(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId());
        if (isZbMotor) {
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            String scale = extraAttributeBean.getValue();
            if(isDef){
                // The curtain always uses the fixed 128, not a midpoint from a range.
                extraAttributeBean.setValue(defaultValue+"");
            }else{
                if(TextUtils.isEmpty(scale)){
                    extraAttributeBean.setValue(defaultValue+"");
                }
            }
            deviceItemBean.setExtraAttribute(extraAttributeBean);
            deviceItemBean.setOpen(open);
            return;
        }
        //新风
        if (DeviceTypeUtils.isPrefix42Also(deviceItemBean.getDeviceType())) {
            // With isDef, the level becomes 1 when open and 0 when closed. Without isDef and with
            // open, the stored level is clamped: 0 or less becomes 1, above 3 becomes 3 (e.g. 5
            // becomes 3), and 1..3 is kept. Without isDef and closed, the level is left as stored.
            int level = 1, defLevel = 3;
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            int status = attributeBean.getAirFreshLevel();
            if(isDef){
                level = open?1:0;
                attributeBean.setAirFreshLevel(level);
            }else if(open){
                if(status<=0){
                    level = 1;
                }else if(status>3){
                    level = defLevel;
                }else{
                    level = status;
                }
                attributeBean.setAirFreshLevel(level);
            }
            deviceItemBean.setExtraAttribute(attributeBean);
            deviceItemBean.setOpen(open);
            return;
        }
        //空调设备
        if (DeviceTypeUtils.isPrefix41(deviceItemBean.getDeviceType())
                || DeviceTypeUtils.isIrrCode0501(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())) {
            // The defaults are mode 2 and temperature 16. Without isDef, mode 0 or -1 gets both
            // defaults, mode 3 keeps its temperature as it is, and other modes get 16 only when
            // the temperature is empty.
            int acMode = 2, temp = 16;
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            int mode = attributeBean.getAirConditionMode();
            String tem = attributeBean.getTemperature();
            if(isDef){
                attributeBean.setAirConditionMode(acMode);
                attributeBean.setTemperature(temp+"");
            }else{
                if (mode == 0 || mode == -1) {
                    //空调默认制冷模式16度
                    attributeBean.setAirConditionMode(acMode);
                    attributeBean.setTemperature(temp+"");
                } else {
                    if(mode != 3){
                        if(TextUtils.isEmpty(tem)){
                            attributeBean.setTemperature(temp+"");
                        }
                    }
                }
            }
            deviceItemBean.setExtraAttribute(attributeBean);
            deviceItemBean.setOpen(open);
            return;
        }
        //zigbee烘干机
        if (DeviceTypeUtils.isCode4B00(deviceItemBean.getDeviceType())) {
            // With isDef, the result is state 1, mode 0. Without isDef, a mode in 0..5 is kept
            // (otherwise 0); modes 0 and 1 force state 1, and others take state 1 or 0 from open.
            // The open flag follows the state, not the argument: mode 2 with open false leaves the
            // device closed.
            int type = 1;
            int mode = 0;
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            int clotheMode = attributeBean.getAirerModel();
            if(!isDef){
                if(clotheMode>=0 && clotheMode<=5){
                    mode = clotheMode;
                }
                if(mode != 0 && mode != 1){
                    type = open ? 1 : 0;
                }
            }
            attributeBean.setAirerState(type);
            attributeBean.setAirerModel(mode);
            deviceItemBean.setExtraAttribute(attributeBean);
            deviceItemBean.setOpen(type!=0);
            return;
        }
        //门锁
        if (DeviceTypeUtils.isPrefix0E(deviceItemBean.getDeviceType())) {
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            // Locks are always marked open. Without isDef, the bean is not replaced, so the parsed
            // attributes are thrown away and the device keeps its current ones.
            deviceItemBean.setOpen(true);
            if(isDef){
                // All three fields are first reset to -1; only 0E04 then gets concrete values, so
                // other lock types stay unset under isDef.
                extraAttributeBean.setType(-1);
                extraAttributeBean.setEvtCode(-1);
                extraAttributeBean.setEvtSrc(-1);
                if ("0E04".equalsIgnoreCase(deviceItemBean.getDeviceType())) {
                    // Uses unlock method 8, with the event code and source derived from the same
                    // "8" by CommonUtils.
                    extraAttributeBean.setType(Integer.parseInt("8"));
                    extraAttributeBean.setEvtCode(CommonUtils.getDoorLockCode("8"));
                    extraAttributeBean.setEvtSrc(CommonUtils.getLockModeCode("8"));
                }
                deviceItemBean.setExtraAttribute(extraAttributeBean);
            }
            return;
        }
        //zigbee环境传感器|人体传感器
        if(isSensorDevice(deviceItemBean)) {
            deviceItemBean.setOpen(true);
            return;
        }
        // Kinds matched by no branch only get the open flag set.
        deviceItemBean.setOpen(open);
    }

    /**
     * Range check, both ends included: 101 and 195 return true, 100 and 196 return false.
     */
    public static boolean isCustomSceneId(long id){
        return 101L <= id && id <= 195L;
    }

    /**
     * Levels 0..3 map to close, low, middle and high; any other level keeps the initial close
     * text.
     */
    public static String getWindLevelText(int windLevel) {
        String s = App.getInstance().getString(R.string.close);
        switch (windLevel) {
            case 0:
                s = App.getInstance().getString(R.string.close);
                break;
            case 1:
                s = App.getInstance().getString(R.string.air_wind_low);
                break;
            case 2:
                s = App.getInstance().getString(R.string.air_wind_middle);
                break;
            case 3:
                s = App.getInstance().getString(R.string.air_wind_high);
                break;
        }
        return s;
    }


    /**
     * Parses the text (the range midpoint if it is empty or non-numeric), scales it linearly from
     * minValue..maxValue to 0..100, truncates toward zero and clamps to 1..100. Example: "0" on
     * 1..254 gives -0.39, which truncates to 0 and is clamped to 1. If minValue equals maxValue,
     * the double division gives NaN or infinity, and the int cast then turns these into 0 or
     * Integer.MAX_VALUE, so the clamp returns 1 or 100.
     */
    public static int toBrightnessPercent(String lightness, int minValue, int maxValue) {
        // The argument order here is max before min, matching parseValueOrDefault's signature.
        int level = parseValueOrDefault(lightness, maxValue, minValue);
        int percent = (int)((level - minValue)*100.0/(maxValue - minValue));
        return Math.min(Math.max(percent, 1), 100);
    }

    /**
     * Empty or non-digit text returns the integer midpoint (max + min) / 2, e.g. 1 and 254 give
     * 127. isDigitsOnly rejects a leading minus sign, so "-5" also gets the midpoint.
     */
    public static int parseValueOrDefault(String value, int max, int min) {
        int def = (max + min)/2;
        if(TextUtils.isEmpty(value)) {
            return def;
        }
        if(TextUtils.isDigitsOnly(value)) {
            return Integer.parseInt(value);
        }
        return def;
    }

    /**
     * "motorSet" always normalizes to 1. The four other known keys pass the value through
     * unchanged, and any other key yields 0.
     */
    public static int normalizeSetValue(String key, int value){
        int res = 0;
        switch (key){
            case "motorSet":
                res = 1;
                break;
            case "drySet":
            case "airDrySet":
            case "illuminationSet":
            case "disinfectSet":
                res = value;
                break;
        }
        return res;
    }

    /**
     * Maps each known key to a fixed code: drySet 2, airDrySet 3, disinfectSet 4, illuminationSet
     * 5. motorSet maps value 1 to 0 and value 2 to 1; any other motor value, like any unknown key,
     * yields 0.
     */
    public static int getSetFunctionCode(String key, int value){
        int res = 0;
        switch (key){
            case "drySet":
                res = 2;
                break;
            case "airDrySet":
                res = 3;
                break;
            case "disinfectSet":
                res = 4;
                break;
            case "illuminationSet":
                res = 5;
                break;
            case "motorSet":
                if(value == 1){
                    res = 0;
                }else if(value == 2){
                    res = 1;
                }
                break;
        }
        return res;
    }

    /**
     * Modes 1 to 4 map to heat, cold, wind and wet texts; -1, 0 and unknown modes give an empty
     * mode text. The temperature is appended in parentheses with ℃ only for modes 1, 2 and 4.
     * Example: mode 2 with "26" gives the cold text + "(26℃)"; mode 3 gives the wind text alone.
     */
    public static String describeAirCondition(int mode, String temp) {
        String mDescription = "";
        String modeStr = "";
        switch (mode) {
            case -1:
            case 0:
                break;
            case 1:
                modeStr = App.getInstance().getString(R.string.air_condition_mode_heat);
                break;
            case 2:
                modeStr = App.getInstance().getString(R.string.air_condition_mode_cold);
                break;
            case 3:
                modeStr = App.getInstance().getString(R.string.air_condition_mode_wind);
                break;
            case 4:
                modeStr = App.getInstance().getString(R.string.air_condition_mode_wet);
                break;
        }
        //只有制热、制冷、除湿模式显示温度
        temp = mode == 1 || mode == 2 || mode == 4 ? "(" + temp + "℃)" : "";
        mDescription += modeStr + temp;
        return mDescription;
    }

    /**
     * A state of 0 or above gives an open text (state 1) or close text (any other value); this is
     * used only as a prefix for modes 2 to 5. Modes 0 and 1 show the plain up or down text, and
     * unknown modes give "". A negative state means no prefix, e.g. mode 2 with state -1 gives
     * only the dry text.
     */
    public static String describeClothesDryer(int clothesMode, int state){
        String composeDesc = "";
        String modeDesc = "";
        String stateStr = "";
        if (state >= 0) {
            stateStr = App.getInstance().getString(state == 1 ? R.string.open : R.string.close);
        }
        switch (clothesMode) {
            case 0:
                modeDesc = App.getInstance().getString(R.string.clothes_up);
                break;
            case 1:
                modeDesc = App.getInstance().getString(R.string.clothes_down);
                break;
            case 2:
                modeDesc = App.getInstance().getString(R.string.clothes_dry);
                modeDesc = stateStr + modeDesc;
                break;
            case 3:
                modeDesc = App.getInstance().getString(R.string.clothes_air_dry);
                modeDesc = stateStr + modeDesc;
                break;
            case 4:
                modeDesc = App.getInstance().getString(R.string.clothes_disinfect);
                modeDesc = stateStr + modeDesc;
                break;
            case 5:
                modeDesc = App.getInstance().getString(R.string.clothes_illumination);
                modeDesc = stateStr + modeDesc;
                break;
        }
        composeDesc += modeDesc;
        return composeDesc;
    }
}

/*
 * Classifies device type codes, which are short hex-style strings such as "0D01", together with an
 * optional third-level code, into device families, and turns them into display names and parsed
 * attribute beans. Most predicates upper-case their input and return false for null or empty
 * input, so callers can pass raw codes. Several methods look the pair up in the type table from
 * SmartHomePrefs, first under "CODE-third" and then under "CODE-". When the table has no usable
 * entry, some of them fall back to hard-coded code families. getDeviceNameByType runs the family
 * predicates in a fixed first-match order and hands off to one name method per family. The only
 * shared state is the static Gson instance.
 */
package com.ixdavo.lib.sdk.devices;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.data.SmartHomePrefs;
import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.utils.gson.adapter.JsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceTypeUtils {

    /**
     * One shared Gson with the project's JsonTypeAdapterFactory registered, reused by every
     * getExtraAttributeBean call instead of building a parser each time.
     */
    private static Gson gson = new GsonBuilder().registerTypeAdapterFactory(new JsonTypeAdapterFactory()).create();

    // 灯光面板
    public static boolean isLightFamily(String key) {
        // A null or empty key returns false before toUpperCase, so the method never calls it on
        // null.
        if (TextUtils.isEmpty(key)) return false;
        String s = key.toUpperCase();

        // Only the upper-cased forms 0100, 0101 and 0104 pass. For example "0104" and
        // "0104".toLowerCase() are both accepted, while 0102 and 0103 are left to the dimmer and
        // colour predicates.
        switch (s) {
            case "0100":
            case "0101":
            case "0104":
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断是否是安防
     */
    public static boolean isSecurityDevice(String code, String third) {
        if (TextUtils.isEmpty(code)) return false;
        //通过匹配码判断
        code = code.toUpperCase();
        // The type table can be null. In that case the method skips the lookup and decides by code
        // prefix alone.
        Map<String, DeviceTypeBean> typeList = SmartHomePrefs.getInstance().getThirdTypeList();
        if (typeList != null) {
            // The key is "CODE-third". For example code "0d01" and third "ABC" give "0D01-ABC".
            // Only the code part is upper-cased, so the third part must match the table's case
            // exactly.
            String key = code + "-" + third;
            DeviceTypeBean deviceTypeBean = null;
            if (!TextUtils.isEmpty(third)) {
                deviceTypeBean = typeList.get(key);
            }
            // Falls back to the code-only entry "CODE-" when third is empty or the specific key is
            // missing. For example "0D01-ABC" missing leads to a lookup of "0D01-".
            if (deviceTypeBean == null) {
                deviceTypeBean = typeList.get(code + "-");
            }
            if (deviceTypeBean != null) {
                // A table entry decides the answer outright, even when it says not-security. The
                // prefix fallback below is reached only when no entry exists.
                return deviceTypeBean.getIsSecurity() == 1;
            }
        }
        //通过类型判断
        return isPrefix0D(code) || isPrefix4D(code);
    }

    /**
     * 通过匹配码查询设备能否场景匹配
     */
    public static boolean canMatch(String deviceType, String third) {
        // Unlike isSecurityDevice, this method has no prefix fallback. A missing table or a
        // missing entry both give false.
        if (TextUtils.isEmpty(deviceType)) return false;
        String upperType = deviceType.toUpperCase();
        Map<String, DeviceTypeBean> typeList = SmartHomePrefs.getInstance().getThirdTypeList();
        if (typeList != null) {
            DeviceTypeBean deviceTypeBean = null;
            if (!TextUtils.isEmpty(third)) {
                // Same two-step key order as isSecurityDevice: "CODE-third" when third is
                // non-empty, then "CODE-".
                deviceTypeBean = typeList.get(upperType + "-" + third);
            }
            if (deviceTypeBean == null) {
                deviceTypeBean = typeList.get(upperType + "-");
            }
            // Only an entry whose canMatch flag equals exactly 1 allows matching. Any other value,
            // or no entry at all, gives false.
            return deviceTypeBean != null && deviceTypeBean.getCanMatch() == 1;
        }
        return false;
    }

    /**
     * 能否匹配：可匹配标记，或第六组中的 0104/0203/0701 类型
     */
    public static boolean canMatchDevice(String secondaryType, DeviceTypeBean deviceTypeBean) {
        // The codes are compared as numbers, not strings, so "104" and "0104" both parse to 260.
        // An empty secondaryType gives -1, which matches none of the listed codes. Non-hex text
        // makes Integer.parseInt throw before the bean is examined.
        int secondaryTypeInt = parseHexCode(secondaryType);
        if (deviceTypeBean != null) {
            // The bean's own canMatch flag wins regardless of secondaryType.
            if (deviceTypeBean.getCanMatch() == 1) {
                return true;
            } else if (deviceTypeBean.getDeviceGroupCode() == DeviceTypeBean.DeviceGroup.GROUP6.getValue()) {
                // The three codes parse to 260, 515 and 1793. For example a group-6 bean with
                // secondaryType "0203" returns true.
                return secondaryTypeInt == parseHexCode("0104") ||
                        secondaryTypeInt == parseHexCode("0203") ||
                        secondaryTypeInt == parseHexCode("0701");
            }
        }
        // A null bean, or a bean that is neither flagged nor in group 6, cannot match.
        return false;
    }

    /**
     * 匹配到的设备 名称，父类型
     */
    public static String[] getPanelNameAndType(String deviceType, String third) {
        String name = null;
        String secondaryType = null;
        // deviceType is upper-cased with no emptiness check, so callers must pass a non-null code.
        String upperType = deviceType.toUpperCase();
        // Third codes whose middle dash segment marks a relay, such as "X-CB1-Y", skip the table
        // entirely and get a fixed resource name and parent type.
        if (isCbOrSsRelay(third)) {
            // Code 0C03 gets the light-linkage panel name with parent "7104". Every other relay
            // code gets the group panel name with parent "7106".
            if ("0C03".equals(upperType)) {
                name = BaseApplication.getInstance().getString(R.string.panel_name_light_linkage);
                secondaryType = "7104";
            } else {
                name = BaseApplication.getInstance().getString(R.string.panel_name_group);
                secondaryType = "7106";
            }
        } else {
            // Non-relay devices take their name and parent type from the type table, using the
            // same "CODE-third" then "CODE-" order as the other lookups.
            Map<String, DeviceTypeBean> typeList = SmartHomePrefs.getInstance().getThirdTypeList();
            DeviceTypeBean deviceTypeBean;
            if (typeList != null) {
                String key = upperType + "-" + third;
                if (!TextUtils.isEmpty(third)) {
                    deviceTypeBean = typeList.get(key);
                } else {
                    deviceTypeBean = null;
                }
                // This runs both when third is empty and when the specific key is absent.
                if (deviceTypeBean == null) {
                    deviceTypeBean = typeList.get(upperType + "-");
                }
                if (deviceTypeBean != null) {
                    name = deviceTypeBean.getDeviceTypeName();
                    secondaryType = deviceTypeBean.getParentDeviceType();
                }
            }
        }
        // Always a two-element array of {name, parentType}. Either element stays null when the
        // table is missing or has no entry.
        return new String[]{name, secondaryType};
    }

    public static String getDeviceNameByType(String deviceType, String third) {
        String deviceName;
        // The order matters because the families overlap. For example "4109" starts with 41, but
        // isEnergyFamily is tested first, so it gets a thermostat name rather than the
        // air-conditioner name.
        if (isPrefix01(deviceType)) {
            deviceName = getLightName(deviceType);
        } else if (isWindowOrCurtainCode(deviceType)) {
            deviceName = getCurtainName(deviceType, third);
        } else if (isAirBox(deviceType)) {
            deviceName = getAirBoxName(deviceType, third);
        } else if (isEnergyFamily(deviceType)) {
            deviceName = getThermostatName(deviceType);
        } else if (isPrefix41(deviceType)) {
            deviceName = getAirConditionerName(deviceType);
        } else if (isPrefix42(deviceType)) {
            deviceName = getFreshAirName(deviceType);
        } else if (isPrefix43(deviceType)) {
            deviceName = getHeatingName(deviceType);
        } else if (isBackgroundMusic(deviceType)) {
            deviceName = getMusicName(deviceType);
        } else if (isPrefix0E(deviceType)) {
            deviceName = getLockName(deviceType);
        } else if (isPrefix05(deviceType)) {
            deviceName = getInfraredName(deviceType);
        } else if (isPrefix0F(deviceType)) {
            deviceName = getSocketName(deviceType, third);
        } else if (isPrefix0D(deviceType)) {
            deviceName = getDetectorAlarmName(deviceType);
        } else if (isPrefix4D(deviceType)) {
            deviceName = getDetectorName(deviceType);
        } else {
            deviceName = getOtherDeviceName(deviceType, third);
        }
        return deviceName;
    }

    // 获取设备显示名称，有父类型的设备在名称后拼接地址
    public static String getDeviceDisplayName(Context context, String deviceType, String third, int secondaryAddress) {
        // Both start as empty strings rather than null, so the emptiness checks below work even
        // when the table has no entry.
        String parentType = "";
        String deviceTypeName = "";
        Map<String, DeviceTypeBean> typeList = SmartHomePrefs.getInstance().getThirdTypeList();
        if (typeList != null) {
            // The key is built from deviceType exactly as passed, without upper-casing. It only
            // matches table keys written in the same case.
            String key = deviceType + "-" + third;
            DeviceTypeBean deviceTypeBean = null;
            if (!TextUtils.isEmpty(third)) {
                deviceTypeBean = typeList.get(key);
            }
            if (deviceTypeBean == null) {
                deviceTypeBean = typeList.get(deviceType + "-");
            }
            if (deviceTypeBean != null) {
                parentType = deviceTypeBean.getParentDeviceType();
                deviceTypeName = deviceTypeBean.getDeviceTypeName();
            }
        }
        // A missing or empty table name falls back to the hard-coded family names.
        if (TextUtils.isEmpty(deviceTypeName)) {
            deviceTypeName = getDeviceNameByType(deviceType, third);
        }
        // The panel_key resource string is used as a regular expression separator, and only the
        // text before its first occurrence is kept.
        String[] split = deviceTypeName.split(context.getString(R.string.panel_key));
        // The name is then cut at the first "(". For example a name like "Motor(485)" becomes
        // "Motor".
        String name = split[0].split("\\(")[0];
        // Only devices whose table entry has a parent type get the secondary address appended. For
        // example "Motor" with address 3 becomes "Motor3". Plain devices keep the bare name.
        return !TextUtils.isEmpty(parentType) ? name + secondaryAddress : name;
    }

    /**
     * 是否是一对多设备
     */
    public static boolean isMatchMoreMode(String deviceType, String third) {
        boolean isGroup = false;
        if (TextUtils.isEmpty(deviceType)) return isGroup;
        deviceType = deviceType.toUpperCase();
        // Codes 7401, 0800, 4305 and 430A count as one-to-many without consulting the table.
        if (isCode7401(deviceType) || isCode0800Group(deviceType)) {
            isGroup = true;
        } else {
            Map<String, DeviceTypeBean> typeList = SmartHomePrefs.getInstance().getThirdTypeList();
            if (typeList != null) {
                String key = deviceType + "-" + third;
                DeviceTypeBean deviceTypeBean = null;
                if (!TextUtils.isEmpty(third)) {
                    deviceTypeBean = typeList.get(key);
                }
                if (deviceTypeBean == null) {
                    deviceTypeBean = typeList.get(deviceType + "-");
                }
                // Otherwise a non-empty parent type in the table entry is what marks the device as
                // one-to-many. A missing table or entry leaves the answer false.
                if (deviceTypeBean != null) {//有父类型即为一对多
                    isGroup = !TextUtils.isEmpty(deviceTypeBean.getParentDeviceType());
                }
            }
            return isGroup;
        }
        return isGroup;
    }

    public static BaseExtraAttrBean getExtraAttributeBean(String deviceType, String attributes) {
        BaseExtraAttrBean extraAttrBean;
        // An empty type still yields a non-null, base-class bean, so callers never receive null
        // from this method.
        if (TextUtils.isEmpty(deviceType)) {
            extraAttrBean = new BaseExtraAttrBean();
        } else if (isLightFamily(deviceType) || isCode0106Or0107(deviceType) || isCode0102Or0105(deviceType) || isCode0103(deviceType)) {
            if (TextUtils.isEmpty(attributes)) {
                extraAttrBean = new ExtraAttrLightBean();
            } else {
                ExtraAttrLightBean lightBean = null;
                try {
                    // Malformed JSON raises JsonSyntaxException, which is caught here. lightBean
                    // then stays null and is replaced by a default below.
                    lightBean = gson.fromJson(attributes, ExtraAttrLightBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Gson returns null for input such as the JSON literal null, so this guard also
                // covers well-formed but empty content.
                if (lightBean == null) {
                    lightBean = new ExtraAttrLightBean();
                }
                extraAttrBean = lightBean;
            }
        } else {
            // An empty attribute string skips parsing and gives a default ExtraAttributeBean.
            if (TextUtils.isEmpty(attributes)) {
                extraAttrBean = new ExtraAttributeBean();
            } else {
                Log.i("DeviceTypeUtils", "getExtraAttributeBean: deviceType=" + deviceType);
                Log.i("DeviceTypeUtils", "getExtraAttributeBean: extraAttributesJson=" + attributes);
                // In this branch a JsonSyntaxException from gson.fromJson propagates to the
                // caller, because nothing catches it here.
                ExtraAttributeBean extraAttributeBean = gson.fromJson(attributes, ExtraAttributeBean.class);
                if (extraAttributeBean == null) {
                    extraAttributeBean = new ExtraAttributeBean();
                }
                extraAttrBean = extraAttributeBean;
            }
        }
        return extraAttrBean;
    }

    /**
     * e.g. <AA-XX-AB> get the name between first -
     */
    public static String extractDashSegment(String thirdCode) {
        if (!TextUtils.isEmpty(thirdCode)) {
            // The reluctant group takes the text between the first two dashes. "AA-XX-AB" gives
            // "XX", "A--B" gives "", and a string with only one dash finds no match.
            Pattern pattern = Pattern.compile("-(.*?)-");
            Matcher matcher = pattern.matcher(thirdCode);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        // Null, empty or unmatched input returns an empty string, never null. This lets
        // isCbOrSsRelay call contains on the result directly.
        return "";
    }

    public static String toFourDigitHex(int number) {
        StringBuilder result = new StringBuilder();
        // Integer.toHexString gives lowercase digits with no padding. For example 26 gives "1a".
        String hex = Integer.toHexString(number);
        // Zeros are padded up to four characters, so "1a" becomes "001A". Values above 0xFFFF are
        // not truncated, and a negative number yields eight hex digits.
        for (int i = hex.length(); i < 4; i++) {
            result.append("0");
        }
        result.append(hex);
        return result.toString().toUpperCase();
    }

    public static int parseHexCode(String code) {
        // Empty or null input gives -1 instead of throwing, and -1 matches no real code in
        // canMatchDevice.
        int result = -1;
        if (!TextUtils.isEmpty(code)) {
            // The code is parsed as base 16, so "0104" gives 260. Input that is not hex digits
            // makes Integer.parseInt throw NumberFormatException.
            result = Integer.parseInt(code, 16);
        }
        return result;
    }

    public static boolean containsThreeIn1C(String input) {
        if (TextUtils.isEmpty(input)) return false;
        // This is a case-sensitive substring test, so lowercase input does not match.
        return input.contains("3IN1C");
    }

    public static boolean isHaRgbcwMg21j(String secondaryType, String thirdType) {
        return isCode0103(secondaryType) && !TextUtils.isEmpty(thirdType) && thirdType.equalsIgnoreCase("HA-RGBCW-MG21J");
    }

    public static boolean isWtRgbcwLight(String secondaryType, String thirdType) {
        return isCode0103(secondaryType) && !TextUtils.isEmpty(thirdType) && thirdType.equalsIgnoreCase("wt:ctrl_light:m006:rgbcw:00");
    }

    public static boolean isWSDMPrefix(String modelId) {
        boolean isEqual = false;
        // The length check guarantees the eight-character substring exists. The comparison against
        // the prefix is case-sensitive.
        if (!TextUtils.isEmpty(modelId) && modelId.length() > 7) {
            String substring = modelId.substring(0, 8);
            isEqual = "HA-WSDM-".equals(substring);
        }
        return isEqual;
    }

    public static boolean isXBSpeaker(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "XB_SPEAKER".equals(code.toUpperCase());
    }

    public static boolean isYSCamera(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "YS_CAMERA".equals(code.toUpperCase());
    }

    //4D类代码
    public static List<String> listCodes4D() {
        // Each list method builds a fresh ArrayList on every call, so callers may modify the
        // result without affecting later calls.
        List<String> result = new ArrayList<>();
        result.add("4D01");
        result.add("4D05");
        result.add("4D06");
        result.add("4D07");
        result.add("4D08");
        result.add("4D09");
        result.add("4D0B");
        return result;
    }

    //0D类代码
    public static List<String> listCodes0D() {
        List<String> result = new ArrayList<>();
        result.add("0D01");
        result.add("0D05");
        result.add("0D06");
        result.add("0D07");
        return result;
    }

    //01类代码
    public static List<String> listCodes01() {
        List<String> result = new ArrayList<>();
        result.add("0100");
        result.add("0101");
        result.add("0102");
        result.add("0103");
        return result;
    }

    //0F类代码
    public static List<String> listCodes0F() {
        List<String> result = new ArrayList<>();
        result.add("0F00");
        result.add("0F01");
        return result;
    }

    //空气盒子代码
    public static List<String> listCodesMisc() {
        List<String> result = new ArrayList<>();
        result.add("0B00");
        result.add("4901");
        result.add("4903");
        result.add("4904");
        return result;
    }

    //485总线模块代码
    public static List<String> listCodes4000() {
        List<String> result = new ArrayList<>();
        result.add("4000");
        result.add("4C00");
        return result;
    }

    public static boolean isInCodes4D(String type) {
        if (TextUtils.isEmpty(type)) return false;
        String key = type.toUpperCase();
        // Membership is exact against the seven listed codes. For example "4D02" starts with 4D
        // but is not in this list.
        return listCodes4D().contains(key);
    }

    public static boolean isInCodes0DOr4D(String type) {
        if (TextUtils.isEmpty(type)) return false;
        String key = type.toUpperCase();
        // This passes for any code in either the 0D list or the 4D list, compared after
        // upper-casing.
        return listCodes0D().contains(key) || listCodes4D().contains(key);
    }

    public static boolean isAirBox(String type) {//判断是不是空气盒子
        if (TextUtils.isEmpty(type)) return false;
        String key = type.toUpperCase();
        return listCodesMisc().contains(key);
    }

    public static boolean isBusModule(String type) {
        if (TextUtils.isEmpty(type)) return false;
        String key = type.toUpperCase();
        // Only 4000 and 4C00 count as bus modules. isBackgroundMusic and isMusicPanel use this to
        // exclude 4000.
        return listCodes4000().contains(key);
    }

    public static boolean isWithoutIrrOrHl(String secondaryType, String thirdType) {
        if (TextUtils.isEmpty(secondaryType)) return false;
        // Selects 05-prefixed devices whose third code contains neither "-IRRHL-" nor "-IRR-". The
        // two markers are distinct, because "-IRRHL-" has no dash right after IRR.
        return isPrefix05(secondaryType) && !isIrrHl(secondaryType, thirdType) && !isIrrPrefixed(secondaryType, thirdType);
    }

    public static boolean isPlainIrrDevice(String secondaryType, String thirdType) {
        if (TextUtils.isEmpty(secondaryType)) return false;
        // This is the same exclusion as isWithoutIrrOrHl, restricted to code 0500.
        return isCode0500(secondaryType) && !isIrrCode0500(secondaryType, thirdType) && !isIrrHlCode0500(secondaryType, thirdType);
    }

    /**
     * 0106/0107 且三级匹配码不是 HA-RGBCW-MG21J
     */
    public static boolean isIrrLight(String secondaryType, String thirdType) {
        // thirdType is compared with no null check, so it must be non-null whenever the code is
        // 0106 or 0107. For other codes the && short-circuits before thirdType is touched.
        return isCode0106Or0107(secondaryType) && !thirdType.equalsIgnoreCase("HA-RGBCW-MG21J");
    }

    public static boolean isIrrCode0501(String type, String thirdType) {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(thirdType) && isIrrPrefixed(type, thirdType) && isCode0501(type);
    }

    public static boolean isIrrCode0500(String type, String thirdType) {
        if (TextUtils.isEmpty(type)) return false;
        return isCode0500(type) && isIrrPrefixed(type, thirdType);
    }

    public static boolean isIrrCode0502(String type, String thirdType) {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(thirdType) && isIrrPrefixed(type, thirdType) && "0502".equalsIgnoreCase(type);
    }

    public static boolean isIrrCode0503(String type, String thirdType) {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(thirdType) && isIrrPrefixed(type, thirdType) && "0503".equalsIgnoreCase(type);
    }

    public static boolean isIrrCode0504(String type, String thirdType) {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(thirdType) && isIrrPrefixed(type, thirdType) && "0504".equalsIgnoreCase(type);
    }

    public static boolean isIrrPrefixed(String deviceType, String thirdClass) {
        // Requires both a 05-prefixed code and the "-IRR-" marker in the third code. For example
        // "0501" with "X-IRR-Y" passes, while "X-IRRHL-Y" does not.
        return !TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty(thirdClass) && isPrefix05(deviceType) && thirdClass.contains("-IRR-");
    }

    public static boolean isIrrHl(String deviceType, String thirdClass) {
        // This is the high-end variant of the marker test: a 05 prefix and "-IRRHL-" in the third
        // code.
        return !TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty(thirdClass) && isPrefix05(deviceType) && thirdClass.contains("-IRRHL-");
    }

    public static boolean isIrrHlCode0501(String type, String thirdType) {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(thirdType) && isIrrHl(type, thirdType) && isCode0501(type);
    }

    public static boolean isIrrHlCode0500(String type, String thirdType) {
        if (TextUtils.isEmpty(type)) return false;
        return isCode0500(type) && isIrrHl(type, thirdType);
    }

    public static boolean isIrrHlNot0501(String type, String thirdType) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(thirdType)) {
            String upperType = type.toUpperCase();
            // Passes for any IRRHL infrared device except the 0501 air-conditioner code. For
            // example 0502 with "X-IRRHL-Y" returns true.
            if (isIrrHl(upperType, thirdType) && !isCode0501(upperType)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCamcu485(String deviceCode, String thirdType) {
        // The third code is compared case-insensitively, and only bus-module codes qualify.
        return isBusModule(deviceCode) && "CAMCU_485_001".equalsIgnoreCase(thirdType);
    }

    public static boolean isWarningDeviceEf(String deviceCode, String thirdType) {
        if (isCode1000(deviceCode)) {
            // Unlike isCamcu485, this is an exact, case-sensitive comparison, and only code 1000
            // qualifies.
            return "WarningDevice-EF-3.0".equals(thirdType);
        }
        return false;
    }

    /**
     * 三级匹配码中间段为 CB/LSS/SS
     */
    public static boolean isCbOrSsRelay(String third) {
        // A null third gives an empty segment, so all three tests below are false.
        String segment = extractDashSegment(third);
        // "CB" is a case-sensitive substring test, so "XCB2" matches. "LSS" and "SS" must equal
        // the whole segment, ignoring case.
        return segment.contains("CB") || segment.equalsIgnoreCase("LSS") || segment.equalsIgnoreCase("SS");
    }

    public static boolean isRadarSensor(String deviceCode, String thirdType) {
        if (TextUtils.isEmpty(thirdType)) return false;
        if (!isCode0C04(deviceCode)) return false;

        // Only code 0C04 with this exact case-sensitive third code qualifies.
        return "RadarSensor1-EF-3.0".equals(thirdType);
    }

    public static boolean isHs8os(String deviceCode, String thirdType) {
        if (TextUtils.isEmpty(thirdType)) return false;
        if (!isCode0C04(deviceCode)) return false;

        return "HS8OS-EF1-3.0".equals(thirdType);
    }

    public static boolean isSocketSpecialCode(String deviceCode, String thirdType) {
        if (TextUtils.isEmpty(thirdType)) return false;
        if (!isCode0C04(deviceCode)) return false;

        // The result is the union of isHs8os and isRadarSensor: either exact third code under 0C04
        // returns true.
        switch (thirdType) {
            case "HS8OS-EF1-3.0":
            case "RadarSensor1-EF-3.0":
                return true;
        }
        return false;
    }

    public static boolean isSocketSkta(String code, String third) {
        if (TextUtils.isEmpty(code)) return false;
        if (!isPrefix0F(code)) return false;

        // Any 0F-prefixed code whose third code contains "SKTA" qualifies.
        if (!TextUtils.isEmpty(third) && third.contains("SKTA")) {
            return true;
        }
        // Without that marker, only a code equal to "0F00" as passed still qualifies.
        switch (code) {
            case "0F00":
                return true;
        }
        return false;
    }

    public static boolean isSocketWithMeter(String code, String third) {
        if (TextUtils.isEmpty(code)) return false;
        if (!isPrefix0F(code)) return false;

        // Either metering marker in the third code qualifies. Otherwise code 0F01 does by itself.
        if (!TextUtils.isEmpty(third)
                && (third.contains("SKTB")
                || third.contains("FEB56-SKT29HY")
        )) {
            return true;
        }
        switch (code) {
            case "0F01":
                return true;
        }
        return false;
    }

    public static boolean isSupportedDevice(String deviceType, String secondaryType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        String key = deviceType.toUpperCase();
        // secondaryType is passed as the third code to isSocketSpecialCode and isCode0400NotItp.
        // For example 0400 is supported unless that third code starts with the ITP prefix.
        return isWindowOrCurtainCode(key) || isPrefix0E(key) || isAirBox(key) || isCode0C00Or4900(key) || isBackgroundMusic(key) || isCode7401(key) || isBusModule(key) || isCode0C04(key) || isSocketSpecialCode(key, secondaryType) || isCode0500(key)
                || isCode4401Or4402(key) || isCode0400NotItp(key, secondaryType) || isCode4B00(key) || isCode4A00(key) || isCode3100(key);
    }

    public static boolean isSwitchOrSecurityDevice(String deviceType, String third) {
        // isSecurityDevice may read the type table, so this result depends on the stored table as
        // well as on the code.
        return isSecurityDevice(deviceType, third) || isCode4902(deviceType) || isPrefix0F(deviceType) || isHaItp(deviceType, third);
    }

    public static boolean isWindowMotor(String deviceType, String secondaryType) {
        // The code must be a curtain code and the third code must start with "HA-WSDM-". 4E00
        // passes the first test because isWindowOrCurtainCode includes it.
        return isWindowOrCurtainCode(deviceType) && isWSDMPrefix(secondaryType);
    }

    // 温控器
    public static boolean isEnergyFamily(String key) {
        if (TextUtils.isEmpty(key)) return false;
        String s = key.toUpperCase();

        // Several of these codes also start with 41 or equal 7401. Callers that test this first,
        // as getDeviceNameByType does, treat them as thermostats.
        switch (s) {
            case "0600":
            case "0601":
            case "4109":
            case "410A":
            case "4114":
            case "7401":
                return true;
            default:
                return false;
        }
    }

    public static boolean isCode0600Group(String code) {
        // The switch compares the code as given, without upper-casing, so only upper-case forms
        // match.
        switch (code) {
            case "0600":
            case "0601":
            case "0C03":
            case "0E10":
                return true;
            default:
                return false;
        }
    }

    public static boolean isCombinedClimateDevice(String code) {
        if (TextUtils.isEmpty(code)) return false;
        // These seven codes are the ones also listed by the 41, 42, 43, 46 and 47 families, for
        // example 0301 under both 41 and 46.
        switch (code.toUpperCase()) {
            case "0301":
            case "0701":
            case "4600":
            case "4700":
            case "4701":
            case "4800":
            case "4801":
                return true;
            default:
                return false;
        }
    }

    public static boolean isEligibleCategory(String key) {
        // Same predicate set as isClimateOrMusicDevice: the 41 and 42 families, code 0501, or
        // background music.
        return isPrefix41(key) || isPrefix42(key) || isCode0501(key) || isBackgroundMusic(key);
    }

    public static boolean isAnyCategory(String code) {
        // 7401 and the 0800 group are also the codes that isMatchMoreMode treats as one-to-many
        // without a table lookup.
        return isCode7401(code) || isCode0800Group(code) || isPrefix48(code) || isPrefix46(code) || isCode0700(code) || isPrefix47(code);
    }

    public static boolean isEt500Device(String code, String thirdType) {
        if (isAirBox(code)) {
            // Only air-box codes with the exact, case-sensitive third code "ET500" qualify.
            return "ET500".equals(thirdType);
        }
        return false;
    }

    // 空调
    public static boolean isPrefix41(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        String s = deviceType.toUpperCase();

        // Any code beginning with 41 qualifies before the explicit list below is consulted.
        if (s.startsWith("41")) {
            return true;
        }

        // Outside the 41 prefix, only 0300, 0301 and 4600 are air conditioners.
        switch (s) {
            case "0300":
            case "0301":
            case "4600":
                return true;
            default:
                return false;
        }
    }

    // 新风
    public static boolean isPrefix42(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        if (s.startsWith("42")) {
            return true;
        }

        // Besides the 42 prefix, 0700, 0701, 4700 and 4701 count as fresh-air codes.
        switch (s) {
            case "0700":
            case "0701":
            case "4700":
            case "4701":
                return true;
            default:
                return false;
        }
    }

    public static boolean isPrefix42Also(String code) {
        return isPrefix42(code);
    }

    // 地暖
    public static boolean isPrefix43(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        if (s.startsWith("43")) {
            return true;
        }

        // Besides the 43 prefix, 0800, 0801, 4800 and 4801 count as floor heating.
        switch (s) {
            case "0800":
            case "0801":
            case "4800":
            case "4801":
                return true;
            default:
                return false;
        }
    }

    public static boolean isPrefix46(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        if (s.startsWith("46")) {
            return true;
        }

        switch (s) {
            case "0301":
            case "4600":
            case "4601":
                return true;
            default:
                return false;
        }
    }

    public static boolean isPrefix47(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        if (s.startsWith("47")) {
            return true;
        }

        switch (s) {
            case "0701":
            case "4701":
            case "4702":
                return true;
            default:
                return false;
        }
    }

    public static boolean isPrefix48(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        if (s.startsWith("48")) {
            return true;
        }

        switch (s) {
            case "0801":
                return true;
            default:
                return false;
        }
    }

    public static boolean isClimateOrMusicDevice(String code) {
        return isPrefix41(code) || isPrefix42(code) || isCode0501(code) || isBackgroundMusic(code);
    }

    // 判断是不是窗帘
    public static boolean isWindowOrCurtainCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        // Any 02 prefix counts, plus 4E00. For example 0203 and 4E00 both reach getCurtainName.
        return s.startsWith("02") || isCode4E00(s);
    }

    /**
     * 红外
     */
    public static boolean isPrefix05(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (code.toUpperCase().startsWith("05")) {
            return true;
        }
        return false;
    }

    /**
     * 灯
     */
    public static boolean isPrefix01(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (code.toUpperCase().startsWith("01")) {
            return true;
        }
        return false;
    }

    /**
     * 门锁
     */
    public static boolean isPrefix0E(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (code.toUpperCase().startsWith("0E")) {
            return true;
        }
        // 4500 is grouped with the 0E locks even though its prefix differs.
        if (code.toUpperCase().equals("4500")) {
            return true;
        }
        return false;
    }

    /**
     * 背景音乐：40开头（485总线模块除外）或0900
     */
    public static boolean isBackgroundMusic(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        // A 40 prefix counts as music unless the code is a bus module, so 4000 is excluded while
        // 4001 passes.
        if (s.startsWith("40") && !isBusModule(s)) {
            return true;
        }
        return "0900".equals(s);
    }

    /**
     * 音乐面板：40开头（485总线模块除外）
     */
    public static boolean isMusicPanel(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        // This differs from isBackgroundMusic only by not accepting 0900.
        return s.startsWith("40") && !isBusModule(s);
    }

    /**
     * 插座
     */
    public static boolean isPrefix0F(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (code.toUpperCase().startsWith("0F")) {
            return true;
        }
        return false;
    }

    public static boolean isPrefix0D(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (code.toUpperCase().startsWith("0D")) {
            return true;
        }
        return false;
    }

    public static boolean isPrefix4D(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.toUpperCase().startsWith("4D");
    }

    public static boolean isCode4D01(String code) { // 4D01 燃气
        if (TextUtils.isEmpty(code)) return false;
        return "4D01".equals(code.toUpperCase());
    }

    public static boolean isCode4D02(String code) { // 4D02 红外
        if (TextUtils.isEmpty(code)) return false;
        return "4D02".equals(code.toUpperCase());
    }

    public static boolean isCode4D03(String code) { // 4D03 门磁
        if (TextUtils.isEmpty(code)) return false;
        return "4D03".equals(code.toUpperCase());
    }

    public static boolean isCode4D04(String code) { // 4D04 红外幕帘
        if (TextUtils.isEmpty(code)) return false;
        return "4D04".equals(code.toUpperCase());
    }

    public static boolean isCode4D05(String code) { // 4D05 水浸
        if (TextUtils.isEmpty(code)) return false;
        return "4D05".equals(code.toUpperCase());
    }

    public static boolean isCode4D06(String code) { // 4D06 烟雾
        if (TextUtils.isEmpty(code)) return false;
        return "4D06".equals(code.toUpperCase());
    }

    public static boolean isCode4D07(String code) { // 4D07 紧急按钮
        if (TextUtils.isEmpty(code)) return false;
        return "4D07".equals(code.toUpperCase());
    }

    public static boolean isCode4D08(String code) { // 4D08 紧急绳索
        if (TextUtils.isEmpty(code)) return false;
        return "4D08".equals(code.toUpperCase());
    }

    public static boolean isCode4D09(String code) { // 4D09 床头按钮
        if (TextUtils.isEmpty(code)) return false;
        return "4D09".equals(code.toUpperCase());
    }

    public static boolean isCode4D0A(String code) { // 4D0A 窗磁
        if (TextUtils.isEmpty(code)) return false;
        return "4D0A".equals(code.toUpperCase());
    }

    public static boolean isCode4D0B(String code) { // 4D0B 门铃
        if (TextUtils.isEmpty(code)) return false;
        return "4D0B".equals(code.toUpperCase());
    }

    public static boolean isCode0D01(String code) { // 0D01 燃气
        if (TextUtils.isEmpty(code)) return false;
        return "0D01".equals(code.toUpperCase());
    }

    public static boolean isCode0D02(String code) { // 0D02 红外
        if (TextUtils.isEmpty(code)) return false;
        return "0D02".equals(code.toUpperCase());
    }

    public static boolean isCode0D03(String code) { // 0D03 门磁
        if (TextUtils.isEmpty(code)) return false;
        return "0D03".equals(code.toUpperCase());
    }

    public static boolean isCode0D04(String code) { // 0D04 红外幕帘
        if (TextUtils.isEmpty(code)) return false;
        return "0D04".equals(code.toUpperCase());
    }

    public static boolean isCode0D05(String code) { // 0D05 水浸
        if (TextUtils.isEmpty(code)) return false;
        return "0D05".equals(code.toUpperCase());
    }

    public static boolean isCode0D06(String code) { // 0D06 烟雾
        if (TextUtils.isEmpty(code)) return false;
        return "0D06".equals(code.toUpperCase());
    }

    public static boolean isCode0D07(String code) { // 0D07 紧急按钮
        if (TextUtils.isEmpty(code)) return false;
        return "0D07".equals(code.toUpperCase());
    }

    public static boolean isCode0D0B(String code) { //0D0B 有线报警
        if (TextUtils.isEmpty(code)) return false;
        return "0D0B".equals(code.toUpperCase());
    }

    /**
     * Groups the wired-alarm code 0D0B with code 1000.
     */
    public static boolean isCode0D0BOr1000(String code) {
        if (TextUtils.isEmpty(code)) return false;
        String s = code.toUpperCase();
        return "0D0B".equals(s) || "1000".equals(s);
    }

    public static boolean isCode1000(String code) { //1000 声光报警器
        if (TextUtils.isEmpty(code)) return false;
        return "1000".equals(code.toUpperCase());
    }

    public static boolean isCode0100Or0101(String code) {
        return isLightFamily(code);
    }

    public static boolean isCode0102Or0105(String code) { // 调光灯
        if (TextUtils.isEmpty(code)) return false;
        String s = code.toUpperCase();
        return "0102".equals(s) || "0105".equals(s);
    }

    public static boolean isCode0103(String code) { // 调色灯
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "0103".equals(code.toUpperCase());
    }

    public static boolean isCode0106Or0107(String code) { // 双色温调光灯
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        return "0106".equals(s) || "0107".equals(s);
    }

    public static boolean isCode0203(String code) { // 0203 窗帘联控面板
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.toUpperCase().equals("0203");
    }

    public static boolean isCode0400(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "0400".equals(code.toUpperCase());
    }

    public static boolean isCode0400NotItp(String code, String thirdType) {
        // True for 0400 when the third code is empty or lacks the ITP prefix. isHaItp is its
        // complement, so each 0400 device satisfies exactly one of the two.
        return isCode0400(code) && (TextUtils.isEmpty(thirdType) || !thirdType.startsWith("HA-ITP-MG21"));
    }

    public static boolean isHaItp(String code, String thirdType) {
        return isCode0400(code) && !TextUtils.isEmpty(thirdType) && thirdType.startsWith("HA-ITP-MG21");
    }

    public static boolean isCode0500(String code) { // 0500 红外宝
        if (TextUtils.isEmpty(code)) return false;
        return "0500".equals(code.toUpperCase());
    }

    public static boolean isCode0501(String code) { // 0501 红外空调
        if (TextUtils.isEmpty(code)) return false;
        return "0501".equals(code.toUpperCase());
    }

    public static boolean isCode0502(String code) { // 0502 红外电视
        if (TextUtils.isEmpty(code)) return false;
        return "0502".equals(code.toUpperCase());
    }

    public static boolean isCode0503(String code) { // 0503 红外机顶盒
        if (TextUtils.isEmpty(code)) return false;
        return "0503".equals(code.toUpperCase());
    }

    public static boolean isCode0504(String code) { // 0504 红外DVD
        if (TextUtils.isEmpty(code)) return false;
        return "0504".equals(code.toUpperCase());
    }

    public static boolean isCode0505(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "0505".equals(code.toUpperCase());
    }

    public static boolean isCode0506(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "0506".equals(code.toUpperCase());
    }

    public static boolean isCode0507(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "0507".equals(code.toUpperCase());
    }

    public static boolean isCode0508(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "0508".equals(code.toUpperCase());
    }

    public static boolean isCode0509(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "0509".equals(code.toUpperCase());
    }

    public static boolean isCode050A(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "050A".equals(code.toUpperCase());
    }

    public static boolean isCode050B(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "050B".equals(code.toUpperCase());
    }

    public static boolean isCode050C(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "050C".equals(code.toUpperCase());
    }

    public static boolean isCode050D(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "050D".equals(code.toUpperCase());
    }

    public static boolean isCode0700(String code) { // 0700 新风控制
        if (TextUtils.isEmpty(code)) return false;
        return "0700".equals(code.toUpperCase());
    }

    public static boolean isCode0800Group(String code) { // 地暖控制
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // Accepts 0800, 4305 and 430A after upper-casing. These are the codes that get the
        // heating-control name.
        switch (code.toUpperCase()) {
            case "0800":
            case "4305":
            case "430A":
                return true;
        }
        return false;
    }

    public static boolean isCode0C00Or4900(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        code = code.toUpperCase();

        // The parameter is reassigned to its upper-case form before the comparison.
        return "0C00".equals(code) || "4900".equals(code);
    }

    public static boolean isCode0C03(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "0C03".equals(code.toUpperCase());
    }

    public static boolean isCode0C04(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "0C04".equals(code.toUpperCase());
    }

    public static boolean isCode0E02(String code) { // 0E02 太犀锁
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "0E02".equalsIgnoreCase(code.toUpperCase());
    }

    public static boolean isCode0E03(String code) { // 0E03 海贝斯门锁
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.toUpperCase().equals("0E03");
    }

    public static boolean isCode0E04(String code) { // 0E04 韩犀锁
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.toUpperCase().equals("0E04");
    }

    public static boolean isCode0E10(String code) { // 0E10 因特WIFI门锁
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.toUpperCase().equals("0E10");
    }

    public static boolean isCode1100(String code) { // 1100 场景面板
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "1100".equals(code.toUpperCase());
    }

    public static boolean isCode1202(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "1202".equals(code.toUpperCase());
    }

    public static boolean isCode1200Or1202(String code) { // 语音面板
        if (TextUtils.isEmpty(code)) return false;
        String s = code.toUpperCase();
        return "1200".equals(s) || "1202".equals(s);
    }

    public static boolean isCode1300(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "1300".equals(code.toUpperCase());
    }

    public static boolean isCode1300Device(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "1300".equals(code.toUpperCase());
    }

    public static boolean isCode3100(String code) { // 3100 空调伴侣
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "3100".equals(code.toUpperCase());
    }

    public static boolean isCode3100Or1202(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.toUpperCase();
        return "3100".equals(s) || "1202".equals(s);
    }

    public static boolean isCode4000(String code) { // 4000 485总线透传模块
        if (TextUtils.isEmpty(code)) return false;
        return "4000".equals(code.toUpperCase());
    }

    /**
     * This calls toUpperCase with no null check, so it is reached only after getMusicName has
     * confirmed a non-empty 40-prefixed code.
     */
    public static boolean isCode4001(String code) {
        return "4001".equals(code.toUpperCase());
    }

    public static boolean isCode4002(String code) {
        return "4002".equals(code.toUpperCase());
    }

    public static boolean isCode4003(String code) {
        return "4003".equals(code.toUpperCase());
    }

    public static boolean isCode4004(String code) {
        return "4004".equals(code.toUpperCase());
    }

    public static boolean isCode4005(String code) {
        return "4005".equals(code.toUpperCase());
    }

    public static boolean isCode4102(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "4102".equals(code);
    }

    public static boolean isCode4109(String code) { // 4109 拉菲三合一
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "4109".equals(code.toUpperCase());
    }

    public static boolean isCode410A(String code) { // 410A 拉菲二合一
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "410A".equals(code.toUpperCase());
    }

    public static boolean isCode4401(String code) { // 4401 902分机
        if (TextUtils.isEmpty(code)) return false;
        return "4401".equals(code.toUpperCase());
    }

    public static boolean isCode4402(String code) { // 4402 280分机
        if (TextUtils.isEmpty(code)) return false;
        return "4402".equals(code.toUpperCase());
    }

    public static boolean isCode4401Or4402(String code) {
        if (TextUtils.isEmpty(code)) return false;
        String s = code.toUpperCase();
        return "4401".equals(s) || "4402".equals(s);
    }

    public static boolean isCode4500(String code) { // 4500 耶鲁锁
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "4500".equalsIgnoreCase(code.toUpperCase());
    }

    public static boolean isCode4901(String code) {
        // The exact, case-sensitive comparison means only "4901" in upper case matches.
        return "4901".equals(code);
    }

    public static boolean isCode4902(String code) { // 4902 智能空开
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "4902".equals(code.toUpperCase());
    }

    public static boolean isCode4903(String code) {
        return "4903".equals(code);
    }

    public static boolean isCode4904(String code) {
        return "4904".equals(code);
    }

    public static boolean isCode4A00(String code) { // 4A00 能源一体机
        if (TextUtils.isEmpty(code)) return false;
        // The code is compared without upper-casing, so only "4A00" matches.
        return "4A00".equals(code);
    }

    public static boolean isCode4B00(String code) { // 4B00 智能晾衣架
        if (TextUtils.isEmpty(code)) return false;
        return "4B00".equals(code.toUpperCase());
    }

    public static boolean isCode4C00(String code) { // 4C00 485总线拓展模块
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "4C00".equals(code.toUpperCase());
    }

    public static boolean isCode4E00(String code) { // 4E00 窗帘电机(485)
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.toUpperCase().equals("4E00");
    }

    public static boolean isCode7401(String code) { // 7401 三合一温控器
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "7401".equals(code.toUpperCase());
    }

    public static boolean isCode7902(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return "7902".equals(code.toUpperCase());
    }

    /**
     * 灯
     */
    public static String getLightName(String code) {
        // isLightFamily is tested first, so 0104 gets the light-panel name. Codes such as 0108
        // reach the generic light-device name.
        if (isLightFamily(code)) {
            return "灯光面板";
        }
        if (isCode0102Or0105(code)) {
            return "调光灯";
        }
        if (isCode0103(code)) {
            return "调色灯";
        }
        if (isCode0106Or0107(code)) {
            return "双色温调光灯";
        }
        return "灯光设备";
    }

    /**
     * 窗帘
     */
    public static String getCurtainName(String code, String third) {
        // Checks run from the most specific to the most general. A 4E00 code with a "HA-WSDM-"
        // third code gets the curtain-motor name rather than the 485 motor name.
        if (isWindowMotor(code, third)) {
            return "窗帘电机";
        } else if (isCode4E00(code)) {
            return "窗帘电机(485)";
        } else if (isCode0203(code)) {
            return "窗帘联控面板";
        } else {
            return "窗帘面板";
        }
    }

    /**
     * 空气盒子
     */
    public static String getAirBoxName(String code, String third) {
        // The ET500 third code takes priority over the RS485 air-box codes. Code 0B00 without that
        // third code falls through to the generic air-box name.
        if (isEt500Device(code, third)) {
            return "麦乐可空气盒子";
        } else if (isCode4901(code)) {
            return "伯虎空气盒子(RS485)";
        } else if (isCode4903(code)) {
            return "三万空气盒子(RS485)";
        } else if (isCode4904(code)) {
            return "星网锐捷空气盒子(RS485)";
        } else {
            return "空气盒子";
        }
    }

    /**
     * 空调
     */
    public static String getAirConditionerName(String code) {
        return "空调";
    }

    /**
     * 新风
     */
    public static String getFreshAirName(String code) {
        // Only 0700 gets the control name. Other fresh-air codes, such as 4201 or 0701, get the
        // plain fresh-air name.
        return isCode0700(code) ? "新风控制" : "新风";
    }

    /**
     * 地暖
     */
    public static String getHeatingName(String code) {
        // Codes 0800, 4305 and 430A get the control name. Others, such as 0801 or 4301, get the
        // plain heating name.
        return isCode0800Group(code) ? "地暖控制" : "地暖";
    }

    /**
     * 门锁
     */
    public static String getLockName(String code) {
        // The specific lock codes are tried in order. Other 0E codes, for example 0E01, get the
        // generic smart-lock name.
        if (isCode0E02(code)) {
            return "太犀锁";
        } else if (isCode0E03(code)) {
            return "海贝斯门锁";
        } else if (isCode0E04(code)) {
            return "韩犀锁";
        } else if (isCode4500(code)) {
            return "耶鲁锁(RS485)";
        } else if (isCode0E10(code)) {
            return "因特WIFI门锁";
        } else {
            return "智能门锁";
        }
    }

    /**
     * 背景音乐
     */
    public static String getMusicName(String code) {
        // isMusicPanel rejects null or empty codes, so the unchecked isCode4001 to isCode4005
        // calls below are safe to reach. Code 0900 skips them and gets the generic
        // background-music name.
        if (isMusicPanel(code)) {
            if (isCode4001(code)) {
                return "天籁音乐面板";
            }
            if (isCode4002(code)) {
                return "典声音乐面板";
            }
            if (isCode4003(code)) {
                return "亿佳音音乐面板";
            }
            if (isCode4004(code)) {
                return "声必可音乐面板";
            }
            if (isCode4005(code)) {
                return "中控屏音乐面板";
            }
            return "音乐面板";
        }
        return "背景音乐";
    }

    /**
     * 红外设备
     */
    public static String getInfraredName(String code) {
        // Only 0500 to 0504 have specific names. 0505 to 050D and other 05 codes get the generic
        // infrared name.
        if (isCode0500(code)) {
            return "红外宝";
        }
        if (isCode0501(code)) {
            return "红外空调";
        }
        if (isCode0502(code)) {
            return "红外电视";
        }
        if (isCode0503(code)) {
            return "红外机顶盒";
        }
        if (isCode0504(code)) {
            return "红外DVD";
        }
        return "红外设备";
    }

    /**
     * 插座
     */
    public static String getSocketName(String code, String third) {
        // A metering marker in the third code, or code 0F01, selects the metered name. Any other
        // socket gets the plain name.
        if (isSocketWithMeter(code, third)) {
            return "智能插座(带计量)";
        }
        return "智能插座";
    }

    /**
     * 4D类安防设备
     */
    public static String getDetectorName(String code) {
        // Every 4D code from 01 to 0B has a name here, including 4D02, 4D03, 4D04 and 4D0A, which
        // are absent from listCodes4D.
        if (isCode4D01(code)) {
            return "燃气探测器";
        } else if (isCode4D02(code)) {
            return "红外探测器";
        } else if (isCode4D03(code)) {
            return "门磁";
        } else if (isCode4D04(code)) {
            return "红外幕帘";
        } else if (isCode4D05(code)) {
            return "水浸探测器";
        } else if (isCode4D06(code)) {
            return "烟雾探测器";
        } else if (isCode4D07(code)) {
            return "紧急按钮";
        } else if (isCode4D08(code)) {
            return "紧急绳索";
        } else if (isCode4D09(code)) {
            return "床头按钮";
        } else if (isCode4D0A(code)) {
            return "窗磁";
        } else if (isCode4D0B(code)) {
            return "门铃";
        } else {
            return "安防设备";
        }
    }

    /**
     * 0D类安防设备
     */
    public static String getDetectorAlarmName(String code) {
        // The 0D chain covers 01 to 07 plus 0B. 0D08, 0D09 and 0D0A fall back to the generic
        // security name.
        if (isCode0D01(code)) {
            return "燃气探测器";
        } else if (isCode0D02(code)) {
            return "红外探测器";
        } else if (isCode0D03(code)) {
            return "门磁";
        } else if (isCode0D04(code)) {
            return "红外幕帘";
        } else if (isCode0D05(code)) {
            return "水浸探测器";
        } else if (isCode0D06(code)) {
            return "烟雾探测器";
        } else if (isCode0D07(code)) {
            return "紧急按钮";
        } else if (isCode0D0B(code)) {
            return "有线报警";
        }
        return "安防设备";
    }

    /**
     * 温控器
     */
    public static String getThermostatName(String code) {
        // 7401 is tested before the two 41 thermostat codes. 0600, 0601 and 4114 get the generic
        // thermostat name.
        if (isCode7401(code)) {
            return "三合一温控器";
        } else if (isCode4109(code)) {
            return "拉菲三合一空调温控器";
        } else if (isCode410A(code)) {
            return "拉菲二合一空调温控器";
        } else {
            return "温控器";
        }
    }

    /**
     * 其他设备
     */
    public static String getOtherDeviceName(String code, String third) {
        if (isCode4A00(code)) {
            return "能源一体机";
        }
        if (isCode4B00(code)) {
            return "智能晾衣架";
        }
        if (isCode4902(code)) {
            return "智能空开";
        }
        if (isCode1000(code)) {
            return "声光报警器";
        }
        // Code 0400 splits on the ITP third-code prefix into two different names, because
        // isCode0400NotItp and isHaItp are complementary.
        if (isCode0400NotItp(code, third)) {
            return "燃气机械手";
        }
        if (isHaItp(code, third)) {
            return "一键开关";
        }
        if (isCode1100(code)) {
            return "场景面板";
        }
        if (isCode4401(code)) {
            return "902分机";
        }
        if (isCode4402(code)) {
            return "280分机";
        }
        if (isCode1200Or1202(code)) {
            return "语音面板";
        }
        if (isCode3100(code)) {
            return "空调伴侣";
        }
        if (isCode4000(code)) {
            return "485总线透传模块";
        }
        if (isCode4C00(code)) {
            return "485总线拓展模块";
        }
        // Reached by any code that none of the family checks or the explicit codes above
        // recognise, for example 0C03 or 1300.
        return "未定义设备";
    }

}

package com.ixdavo.smarthome.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ItemSelectBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.command.SpeDev485Bean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.data.SmartHomePrefs;

/**
 * Small shared helpers: bit tests, ids, keyboard and Wi-Fi, week cycles, lock and AC names,
 * request signing and the conversion of devices into 485 extension beans.
 * <p>
 * A week cycle is a 7-bit mask: bit0 Sunday, bit1 Monday ... bit6 Saturday (0x7f every day,
 * 0 once).
 */
public class CommonUtils {

    private static final int[] WEEK_NAMES = {R.string.sunday, R.string.monday, R.string.tuesday,
            R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};

    private static Context context() {
        return BaseApplication.getInstance();
    }

    private static String string(int resId) {
        Context context = context();
        return context == null ? "" : context.getString(resId);
    }

    public static boolean isBitSet(int value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    /**
     * 32 lowercase hex characters, the form the gateway uses for uids.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Gateway strings come from fixed-size fields: the text ends at the first NUL and is trimmed.
     */
    public static String truncate(String text) {
        if (text == null) {
            return "";
        }
        int end = text.indexOf('\0');
        return (end >= 0 ? text.substring(0, end) : text).trim();
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The SSID of the current Wi-Fi without quotes, or "" when there is none.
     */
    public static String getWifiSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return "";
        }
        WifiInfo info = wm.getConnectionInfo();
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static void openApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads a text file from the assets, or "" when it can't be read.
     */
    public static String readTextFile(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- request signing

    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static String sessionToken() {
        UserInfoBean user = SmartHomePrefs.getInstance().getUserInfo();
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    /**
     * Authorization header: Base64 of "token:timestamp" (token empty before login).
     */
    public static String encodeAuthToken(String timestamp) {
        String raw = sessionToken() + ":" + timestamp;
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * sign header: MD5 of token + timestamp.
     */
    public static String computeSignature(String timestamp) {
        return Md5Utils.md5OfString(sessionToken() + timestamp);
    }

    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    // ---------------------------------------------------------------- week cycles

    private static int parseInt(String text, int defaultValue) {
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Cycle mask to flags indexed like the mask (0 Sunday ... 6 Saturday); null when the cycle
     * is not a mask number.
     */
    public static boolean[] parseWeekBits(String cycle) {
        int mask = parseInt(cycle, -1);
        if (mask < 0 || mask > 0x7f) {
            return null;
        }
        boolean[] flags = new boolean[7];
        for (int i = 0; i < 7; i++) {
            flags[i] = isBitSet(mask, i);
        }
        return flags;
    }

    /**
     * Cycle mask to flags Monday first (0 Monday ... 6 Sunday), all false for a bad cycle.
     */
    public static boolean[] parseCycleDays(String cycle) {
        boolean[] bits = parseWeekBits(cycle);
        boolean[] days = new boolean[7];
        if (bits != null) {
            for (int m = 0; m < 7; m++) {
                days[m] = bits[(m + 1) % 7];
            }
        }
        return days;
    }

    /**
     * A comma-separated weekday list ("1,2,7", 1 Monday ... 7 or 0 Sunday) to a cycle mask.
     */
    public static int parseWeekMask(String cycle) {
        if (TextUtils.isEmpty(cycle)) {
            return 0;
        }
        if (!cycle.contains(",")) {
            return Math.max(parseInt(cycle, 0), 0) & 0x7f;
        }
        int mask = 0;
        for (String day : cycle.split(",")) {
            int d = parseInt(day, -1);
            if (d >= 0 && d <= 7) {
                mask |= 1 << (d % 7);
            }
        }
        return mask;
    }

    /**
     * Flags indexed 0 Sunday ... 6 Saturday to a text: every day, workdays, weekend, once, or
     * the day names.
     */
    public static String describeWeekDays(boolean[] flags) {
        if (flags == null) {
            return "";
        }
        int mask = 0;
        for (int i = 0; i < flags.length && i < 7; i++) {
            if (flags[i]) {
                mask |= 1 << i;
            }
        }
        if (mask == 0) {
            return string(R.string.only_once);
        } else if (mask == 0x7f) {
            return string(R.string.everyday);
        } else if (mask == 0x3e) {
            return string(R.string.workday);
        } else if (mask == 0x41) {
            return string(R.string.weekend);
        }
        StringBuilder sb = new StringBuilder();
        // Monday first, Sunday last
        for (int m = 0; m < 7; m++) {
            int i = (m + 1) % 7;
            if (isBitSet(mask, i)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(string(WEEK_NAMES[i]));
            }
        }
        return sb.toString();
    }

    public static String getRepeatDescription(String cycle) {
        return describeWeekDays(parseWeekBits(cycle));
    }

    public static String getRepeatWeekName(String cycle) {
        boolean[] flags = parseWeekBits(cycle);
        return flags == null ? string(R.string.only_once) : describeWeekDays(flags);
    }

    /**
     * Day index Monday first (0 Monday ... 6 Sunday) to its name.
     */
    public static String getWeekText(int week) {
        if (week < 0 || week > 6) {
            return "";
        }
        return string(WEEK_NAMES[(week + 1) % 7]);
    }

    /**
     * The seven days Sunday first, each item carrying its bit of the cycle mask.
     */
    public static List<ItemSelectBean> getWeekDaySelectList() {
        List<ItemSelectBean> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(new ItemSelectBean(string(WEEK_NAMES[i]), "", "", 0, R.mipmap.icon_select, 1 << i));
        }
        return list;
    }

    // ---------------------------------------------------------------- temperatures, modes

    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 9 / 5 + 32;
    }

    public static float toFahrenheit(int celsius) {
        return celsiusToFahrenheit(celsius);
    }

    /**
     * AC mode number to its name (the order of BaseAirControllerViewModel.getModeName); "" for
     * no state.
     */
    public static String getAirConditionModeName(int mode) {
        switch (mode) {
            case 1:
                return string(R.string.air_condition_mode_heat);
            case 2:
                return string(R.string.air_condition_mode_cold);
            case 3:
                return string(R.string.air_condition_mode_wind);
            case 4:
                return string(R.string.air_condition_mode_wet);
            case 5:
                return string(R.string.air_condition_mode_sleep);
            case 6:
                return string(R.string.air_condition_mode_family);
            case 7:
                return string(R.string.air_condition_mode_efficient);
            case 8:
                return string(R.string.air_condition_mode_powerful);
            default:
                return mode < 0 ? "" : string(R.string.air_condition_mode_auto);
        }
    }

    /**
     * The name of a timed AC task by its setMode value (TrinityTimedTaskActivity's list).
     */
    public static String getTimingTaskName(String mode) {
        switch (parseInt(mode, -1)) {
            case 1:
                return string(R.string.trinity_timing_task_air_hot);
            case 2:
                return string(R.string.trinity_timing_task_air_cold);
            case 3:
                return string(R.string.trinity_timing_task_air_wind);
            case 4:
                return string(R.string.trinity_timing_task_air_wet);
            default:
                return "";
        }
    }

    // ---------------------------------------------------------------- door locks

    /**
     * Unlock way ("1" fingerprint, "8" password, "16" card) to its name.
     */
    public static String getLockTypeName(String type) {
        if ("1".equals(type)) {
            return string(R.string.lock_fingerprint);
        } else if ("8".equals(type)) {
            return string(R.string.lock_password);
        } else if ("16".equals(type)) {
            return string(R.string.lock_door_card);
        }
        return "";
    }

    /**
     * Event code of an unlock by the given way: 2 (unlocked), -1 for no way.
     */
    public static int getDoorLockCode(String type) {
        return getLockModeCode(type) == -1 ? -1 : 2;
    }

    /**
     * Event source of an unlock way, the reverse of the gateway's linkage triggers: password 0,
     * card 3, fingerprint 4; -1 for no way.
     */
    public static int getLockModeCode(String type) {
        if ("8".equals(type)) {
            return 0;
        } else if ("16".equals(type)) {
            return 3;
        } else if ("1".equals(type)) {
            return 4;
        }
        return -1;
    }

    // ---------------------------------------------------------------- devices

    /**
     * 1 for a scene key (type 0000 or none), 0 for a device.
     */
    public static int getDeviceGroupFlag(String deviceType) {
        return TextUtils.isEmpty(deviceType) || "0000".equals(deviceType) ? 1 : 0;
    }

    /**
     * A room's image type (a number) as the room type of the 485 extension, or defaultValue
     * when it is not a number.
     */
    public static int mapOptionToValue(String imgType, int defaultValue) {
        return parseInt(imgType, defaultValue);
    }

    public static SpeDev485Bean toDevice485BeanBasic(DeviceItemBean device) {
        SpeDev485Bean bean = new SpeDev485Bean();
        if (device.getDeviceNum() != null) {
            bean.setNm(device.getDeviceNum());
        }
        if (device.getDeviceChannel() != null) {
            bean.setCh(device.getDeviceChannel());
        }
        bean.setNa(device.getDeviceName());
        bean.setTy(device.getDeviceType());
        bean.setModelId(device.getDevModleId());
        bean.setFid((int) device.getFloorId());
        bean.setRid((int) device.getZoneId());
        bean.setCode(device.getDeviceCode());
        return bean;
    }

    public static SpeDev485Bean toDevice485Bean(DeviceItemBean device, int roomType) {
        SpeDev485Bean bean = toDevice485BeanBasic(device);
        bean.setRty(roomType);
        return bean;
    }

    public static SpeDev485Bean toDevice485BeanWithExtra(DeviceItemBean device) {
        SpeDev485Bean bean = toDevice485BeanBasic(device);
        bean.setExtra(device.getExtraAttributesJson());
        if (device.getExtraAttribute() != null) {
            bean.setAcState(device.getExtraAttribute().getAcState());
        }
        return bean;
    }

    public static SpeDev485Bean toDevice485BeanDetailed(DeviceItemBean device) {
        SpeDev485Bean bean = toDevice485BeanWithExtra(device);
        bean.setIsSe(device.getIsSecurity());
        if (device.getParentDeviceNum() != null) {
            bean.setPaNm(device.getParentDeviceNum());
        }
        return bean;
    }
}

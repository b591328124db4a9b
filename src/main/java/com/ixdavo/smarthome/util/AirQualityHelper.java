/*
 * Turns air-sensor readings from a JSON device report into display strings stored in an
 * AirBoxBean. parseFirstAirBox picks the first entry of a devList array and hands it to
 * parseAirBox. parseAirBox reads each optional key and passes its value through a level-to-text
 * lookup or a number formatter. The lookups read localized text or colors from the application's
 * Resources, so BaseApplication must be initialized before any of them is called.
 */
package com.ixdavo.smarthome.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;

/**
 * 空气质量助手
 */
public class AirQualityHelper {

    /**
     * Parses the reading as an int and buckets it: up to 35 gives level-1 text, 36 to 75 level-2,
     * and above 75 level-3, so "80" gives air_quality_3. Empty or non-numeric input such as "12.5"
     * yields an empty string, and negative numbers land in the first bucket.
     */
    public static String getPm25Quality(String data) {
        if (TextUtils.isEmpty(data)) return "";

        Resources mResources = BaseApplication.getInstance().getResources();

        String quality = "";
        try {
            int pm25 = Integer.parseInt(data);

            if (pm25 <= 35) {
                quality = mResources.getString(R.string.air_quality_1);
            } else if (pm25 <= 75) {
                quality = mResources.getString(R.string.air_quality_2);
            } else {
                quality = mResources.getString(R.string.air_quality_3);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return quality;
    }

    /**
     * Uses the same 35 and 75 thresholds as getPm25Quality but returns a color resource; empty or
     * unparseable input keeps the default 0xFFFFFFFF.
     */
    public static int getPm25Color(String data) {
        if (TextUtils.isEmpty(data)) return 0xFFFFFFFF;

        Resources mResources = BaseApplication.getInstance().getResources();

        int color = 0xFFFFFFFF;
        try {
            int pm25 = Integer.parseInt(data);

            if (pm25 <= 35) {
                color = mResources.getColor(R.color.air_quality_1);
            } else if (pm25 <= 75) {
                color = mResources.getColor(R.color.air_quality_2);
            } else {
                color = mResources.getColor(R.color.air_quality_3);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return color;
    }

    /**
     * Maps a TVOC level to text in four bands: 0–16, 17–32, 33–99 and above 99, so 40 gives
     * air_quality_3. Negative levels match no band and keep "--".
     */
    public static String getTvocText(int level) {
        Resources mResources = BaseApplication.getInstance().getResources();

        String txt = "--";
        if (level <= 16 && level >= 0) {
            txt = mResources.getString(R.string.air_quality_1);
        } else if (level > 16 && level <= 32) {
            txt = mResources.getString(R.string.air_quality_2);
        } else if (level > 32 && level <= 99) {
            txt = mResources.getString(R.string.air_quality_3);
        } else if (level > 99) {
            txt = mResources.getString(R.string.air_quality_4);
        }
        return txt;
    }

    /**
     * Bands illuminance as 1–50 low, 51–200 middle and above 200 high; zero or negative shows
     * "--".
     */
    public static String getIlluminationText(int level) {
        Resources mResources = BaseApplication.getInstance().getResources();

        String txt = "--";
        if (level <= 0) {
            txt = "--";
        } else if (level <= 50) {
            txt = mResources.getString(R.string.air_low);
        } else if (level <= 200) {
            txt = mResources.getString(R.string.air_middle);
        } else {
            txt = mResources.getString(R.string.air_high);
        }
        return txt;
    }

    /**
     * Only levels 1, 2 and 3 have text; any other value, including 0, shows "--".
     */
    public static String getNoiseText(int level) {
        Resources mResources = BaseApplication.getInstance().getResources();

        String txt = "--";
        switch (level) {
            case 1:
                txt = mResources.getString(R.string.air_low);
                break;

            case 2:
                txt = mResources.getString(R.string.air_middle);
                break;

            case 3:
                txt = mResources.getString(R.string.air_high);
                break;

            default:
                txt = "--";
                break;
        }
        return txt;
    }

    /**
     * Unlike the other lookups, an unknown level returns an empty string rather than "--", so the
     * quality text appears blank.
     */
    public static String getAircdLevelText(int level) {
        Resources mResources = BaseApplication.getInstance().getResources();

        String txt = "";
        switch (level) {
            case 1:
                txt = mResources.getString(R.string.air_quality_1);
                break;
            case 2:
                txt = mResources.getString(R.string.air_quality_2);
                break;
            case 3:
                txt = mResources.getString(R.string.air_quality_3);
                break;
            default:
                break;
        }
        return txt;
    }

    public static String formatValue(int value) {
        return String.valueOf(value);
    }

    public static String formatCo2(int value) {
        return String.valueOf(value);
    }

    /**
     * Values above 32767 are shifted down by 65536, then divided by 100 with truncation toward
     * zero: 2550 gives "25", 65436 becomes -100 and gives "-1", and -150 gives "-1".
     */
    public static String formatTemp(int value) {
        // raw value is a signed 16-bit number
        if (value > 32767) {
            value = value - 0xffff - 1;
        }
        value = value / 100;
        return String.valueOf(value);
    }

    /**
     * Divides by 100 and truncates, so 4567 gives "45"; unlike formatTemp, no sign wrap is
     * applied.
     */
    public static String formatHumidity(int value) {
        value = value / 100;

        return String.valueOf(value);
    }

    public static String formatHcho(int value) {
        return String.valueOf(value);
    }


    /**
     * Always returns a bean, never null; a null object gives an empty one. The keys are
     * independent, and each fills its field only when present.
     */
    public static AirBoxBean parseAirBox(JSONObject object) {
        AirBoxBean result = new AirBoxBean();

        if (object != null) {

            // An errno key marks an error reply, so only the code is stored and all reading keys
            // are skipped.
            if (object.containsKey("errno")) {
                result.setErrno(object.getInteger("errno"));
                return result;
            }

            if (object.containsKey("devNo")) {
                result.setDevNo(object.getInteger("devNo"));
            }

            if (object.containsKey("devCh")) {
                result.setDevCh(object.getInteger("devCh"));
            }

            if (object.containsKey("devType")) {
                // The numeric device type is stored as the string from
                // DeviceTypeUtils.toFourDigitHex, not as the raw int.
                String hex_str = DeviceTypeUtils.toFourDigitHex(object.getInteger("devType"));
                result.setDeviceType(hex_str);
            }

            if (object.containsKey("enable")) {
                result.setEnable(object.getInteger("enable"));
            }

            if (object.containsKey("pm2.5")) {
                int val = object.getInteger("pm2.5");

                String quality = getPm25Quality(String.valueOf(val));

                result.setPm25(formatValue(val));

                result.setQuality(quality);
            }

            // Both this block and the pm2.5 block write the quality field, and because this one
            // runs second, aircdLevel wins when both keys are present. For example, pm2.5 = 40
            // with aircdLevel = 1 stores the level-1 text.
            if (object.containsKey("aircdLevel")) {
                int val = object.getInteger("aircdLevel");

                String quality = getAircdLevelText(val);

                result.setAircdLevel(val);

                result.setQuality(quality);
            }

            if (object.containsKey("temp")) {
                String s_temp = formatTemp(object.getInteger("temp"));
                result.setTemp(s_temp);
            }

            if (object.containsKey("humi")) {
                String s_humi = formatHumidity(object.getInteger("humi"));
                result.setHumidity(s_humi);
            }

            // TVOC, illuminance and noise store only their band text, not the raw number as pm2.5
            // does.
            if (object.containsKey("tvocLevel")) {
                String s_tvoc = getTvocText(object.getInteger("tvocLevel"));
                result.setTvoc(s_tvoc);
            }

            if (object.containsKey("illumance")) {
                String s_illum = getIlluminationText(object.getInteger("illumance"));
                result.setIllumination(s_illum);
            }

            if (object.containsKey("dbLevel")) {
                String s_noise = getNoiseText(object.getInteger("dbLevel"));
                result.setNoise(s_noise);
            }

            if (object.containsKey("co2")) {
                String s_co2 = formatCo2(object.getInteger("co2"));
                result.setCo2(s_co2);
            }

            if (object.containsKey("pm10")) {
                String s_pm10 = formatValue(object.getInteger("pm10"));
                result.setPm10(s_pm10);
            }

            if (object.containsKey("hcho")) {
                String s_hcho = formatHcho(object.getInteger("hcho"));
                result.setHcho(s_hcho);
            }

            if (object.containsKey("pm1.0")) {
                String s_pm1 = formatValue(object.getInteger("pm1.0"));
                result.setPm1(s_pm1);
            }
        }
        return result;
    }

    /**
     * Returns null when the object is null, has no devList, or the list is empty. Otherwise only
     * element 0 is parsed, and any later devices are ignored.
     */
    public static AirBoxBean parseFirstAirBox(JSONObject object) {
        AirBoxBean result = null;

        if (object != null) {

            if (object.containsKey("devList")) {
                JSONArray array = object.getJSONArray("devList");

                if (array != null && array.size() > 0) {
                    object = array.getJSONObject(0);

                    result = parseAirBox(object);
                }
            }
        }

        return result;
    }

}

/*
 * Parses gateway firmware versions of the form prefix_Xmajor.minor.patch, where the character
 * after the underscore is skipped, and compares them with dotted versions. The house id from the
 * stored user info selects which entry of the gateway version map is checked.
 */
package com.ixdavo.smarthome.util;

import android.text.TextUtils;

import app.data.SmartHomePrefs;
import com.ixdavo.lib.bean.UserInfoBean;

import java.util.Map;

public class VersionUtils {

    /**
     * 比较 firmwareVersion 是否大于等于 baseVersion。
     * firmwareVersion 取下划线后第二段、去掉首字符后的“主.次.修订”部分参与比较。
     * 格式非法时返回 false。
     */
    public static boolean isFirmwareNewerThan(String baseVersion, String firmwareVersion) {
        boolean isUpgrade = false;
        try {
            if (!TextUtils.isEmpty(baseVersion) && !TextUtils.isEmpty(firmwareVersion)) {
                String[] baseDot     = baseVersion.split("\\.");
                String[] baseCode    = firmwareVersion.split("_");
                // For a firmware string like gw_v2.1.3, splitting on _ gives v2.1.3, and dropping
                // the first character leaves 2, 1 and 3. A missing underscore or fewer than three
                // parts throws here and is caught below, so the method returns false.
                String[] baseVerDat  = baseCode[1].substring(1).split("\\.");

                int baseMain = Integer.parseInt(baseDot[0]);
                int baseSub  = Integer.parseInt(baseDot[1]);
                int baseMod  = Integer.parseInt(baseDot[2]);
                int verMain  = Integer.parseInt(baseVerDat[0]);
                int verSub   = Integer.parseInt(baseVerDat[1]);
                int verMod   = Integer.parseInt(baseVerDat[2]);

                // 依次比较主/次/修订
                if (verMain > baseMain) {
                    isUpgrade = true;
                } else if (verMain == baseMain) {
                    // Equal versions count as newer: base 2.0.0 against v2.0.0 gives true, and
                    // against v1.9.9 gives false because major 1 is below 2.
                    isUpgrade = (verSub > baseSub) || (verSub == baseSub && verMod >= baseMod);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isUpgrade = false;
        }
        return isUpgrade;
    }

    /** 获取当前房屋ID，无网关信息时返回 0。 */
    public static long getHouseId() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null && userInfo.getGatewayInfo() != null) {
            return userInfo.getGatewayInfo().getHouseId();
        }
        // 0 also becomes the key for the version map lookups when there is no gateway.
        return 0L;
    }

    /** 获取用户信息。 */
    public static UserInfoBean getUserInfo() {
        return SmartHomePrefs.getInstance().getUserInfo();
    }

    /**
     * 当前房屋网关版本号的主版本是否大于 0。
     */
    public static boolean hasValidFirmware() {
        Map<Long, String> map = SmartHomePrefs.getInstance().getGatewayVersionMap();
        if (map != null) {
            String version = map.get(getHouseId());
            if (!TextUtils.isEmpty(version)){
                // Unlike isFirmwareNewerThan there is no try here, so a non-empty version without
                // an underscore or with a non-numeric major throws to the caller.
                String[] baseVersion = version.split("_");
                String verSub = baseVersion[1].substring(1);
                String[] baseVerDat  = verSub.split("\\.");
                int verMain  = Integer.parseInt(baseVerDat[0]);
                if (verMain > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前是否新固件（版本号缺失时视为新固件）。
     */
    public static boolean isNewFirmware() {
        Map<Long, String> map = SmartHomePrefs.getInstance().getGatewayVersionMap();
        if (map != null) {
            String version = map.get(getHouseId());
            if (TextUtils.isEmpty(version)){
                return true;
            }
            // A version that fails to parse makes isFirmwareNewerThan return false, so it counts
            // as old firmware, while a missing map or a missing entry counts as new.
            return isFirmwareNewerThan("2.0.0", version);
        }
        return true;
    }
}

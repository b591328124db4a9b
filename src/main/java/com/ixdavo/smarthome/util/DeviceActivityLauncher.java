/*
 * Routes a device list item to the controller screen for its device type. Both entry points first
 * reject an item that has no device type. They then test the type string against DeviceTypeUtils
 * predicates in a fixed order and call the static open of the first matching activity.
 * openDeviceController covers ordinary devices and falls back to the generic
 * DeviceControllerActivity, while openSecurityController only chooses between two security
 * screens. Because the tests run in order, a type matched by several predicates goes to the
 * earliest branch, so inserting a branch changes routing for everything it also matches.
 */
package com.ixdavo.smarthome.util;

import android.content.Context;

import app.util.ToastUtils;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.device.acpartner.AcPartnerControllerActivity;
import com.ixdavo.smarthome.ui.device.airbox.AirBoxControllerActivity;
import com.ixdavo.smarthome.ui.device.airswitch.AirSwitchControllerActivity;
import com.ixdavo.smarthome.ui.device.airswitch.AirSwitchListActivity;
import com.ixdavo.smarthome.ui.device.clotheshorse.ClotheshorseControllerActivity;
import com.ixdavo.smarthome.ui.device.common.DeviceControllerActivity;
import com.ixdavo.smarthome.ui.device.curtain.CurtainControllerActivity;
import com.ixdavo.smarthome.ui.device.energy.EnergyMachineControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.AirControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.AirFreshControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.AirWuHengControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.HeatControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.ir.IrDetailActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooAirActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooDVDActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooSTBActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooTVActivity;
import com.ixdavo.smarthome.ui.device.ir.link.LinkAirActivity;
import com.ixdavo.smarthome.ui.device.ir.link.LinkNoStatusActivity;
import com.ixdavo.smarthome.ui.device.light.ColorLightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.LightControllerActivity;
import com.ixdavo.smarthome.ui.device.lock.LockControllerActivity;
import com.ixdavo.smarthome.ui.device.lock.LockHanActivity;
import com.ixdavo.smarthome.ui.device.music.MusicControllerActivity;
import com.ixdavo.smarthome.ui.device.plug.PlugControllerActivity;
import com.ixdavo.smarthome.ui.device.security.GasManipulatorControllerActivity;
import com.ixdavo.smarthome.ui.device.security.SecurityControllerActivity;
import com.ixdavo.smarthome.ui.device.security.SoundLightAlarmControllerActivity;
import com.ixdavo.smarthome.ui.device.security.ThSensorControllerActivity;
import com.ixdavo.smarthome.ui.device.sensor.SmartOccupancySensorActivity;
import com.ixdavo.smarthome.ui.device.triple.TrinityControllerActivity;
import com.ixdavo.smarthome.ui.device.voice.WifiVoiceControllerActivity;

/**
 * 统一处理设备控制页面跳转的工具类。
 */
public class DeviceActivityLauncher {

    // -----------------------------------------------------------------------
    // 内部辅助
    // -----------------------------------------------------------------------

    private static boolean isDeviceTypeValid(DeviceItemBean item) {
        // Both routers call this first. A null item or a null device type makes them return
        // without opening anything or showing a message, and the branches after it use type
        // without a null check.
        return item != null && item.getDeviceType() != null;
    }

    // -----------------------------------------------------------------------
    // 普通设备路由
    // -----------------------------------------------------------------------

    /**
     * 根据 deviceType / devModleId 将设备路由到对应的控制页面。
     */
    public static void openDeviceController(Context context, DeviceItemBean item) {
        if (!isDeviceTypeValid(item)) return;
        String type     = item.getDeviceType();
        // The model id is passed only to the two-argument predicates, together with the type.
        String modleId  = item.getDevModleId();

        // The 01 family is tested first. Inside it, only isCode0103 selects the colour light
        // screen and every other 01 type opens the plain light screen.
        if (DeviceTypeUtils.isPrefix01(type)) {
            // 调光灯 / 彩灯
            if (DeviceTypeUtils.isCode0103(type)) {
                ColorLightControllerActivity.open(context, item);
            } else {
                LightControllerActivity.open(context, item);
            }
        } else if (DeviceTypeUtils.isWindowOrCurtainCode(type)) {
            CurtainControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isAirBox(type)) {
            AirBoxControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode7401(type)) {
            TrinityControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode4102(type)) {
            // Reached only when isCode4102 matched, and that test comes before isPrefix41, so a
            // type matching both opens this screen rather than the general air screen.
            AirWuHengControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isPrefix41(type)) {
            AirControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isPrefix42(type)) {
            AirFreshControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isPrefix43(type)) {
            HeatControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isBackgroundMusic(type)) {
            MusicControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isPrefix0E(type)) {
            // This is a literal string comparison, not a DeviceTypeUtils predicate, and type
            // cannot be null here because of the guard at the top. Only exactly 0E04 opens
            // LockHanActivity.
            if (type.equals("0E04")) {
                LockHanActivity.open(context, item);
            } else {
                LockControllerActivity.open(context, item);
            }
        } else if (DeviceTypeUtils.isPrefix0F(type)) {
            PlugControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode0C00Or4900(type)) {
            ThSensorControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode0400(type)) {
            GasManipulatorControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isPrefix05(type)) {
            // Inside the 05 branch the checks run in order with no final else. A type matched by
            // isPrefix05 but by none of the inner predicates opens nothing and never reaches
            // DeviceControllerActivity.
            if (DeviceTypeUtils.isCode0500(type)) {
                IrDetailActivity.open(context, item);
            } else if (DeviceTypeUtils.isIrrHlCode0501(type, modleId)) {
                // The Hl checks come before isIrrPrefixed, so a device matched by both opens a
                // Link screen instead of the unsupported message.
                LinkAirActivity.open(context, item);
            } else if (DeviceTypeUtils.isIrrHlNot0501(type, modleId)) {
                LinkNoStatusActivity.open(context, item);
            } else if (DeviceTypeUtils.isIrrPrefixed(type, modleId)) {
                // Shows a toast saying the device is not supported and opens no screen.
                ToastUtils.show("不支持该设备");
            } else if (DeviceTypeUtils.isIrrCode0501(type, modleId)) {
                KooAirActivity.open(context, item);
            } else if (DeviceTypeUtils.isIrrCode0504(type, modleId)) {
                KooDVDActivity.open(context, item);
            } else if (DeviceTypeUtils.isIrrCode0502(type, modleId)) {
                KooTVActivity.open(context, item);
            } else if (DeviceTypeUtils.isIrrCode0503(type, modleId)) {
                KooSTBActivity.open(context, item);
            }
        } else if (DeviceTypeUtils.isCode4A00(type)) {
            EnergyMachineControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode7902(type)) {
            AirSwitchListActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode4902(type)) {
            AirSwitchControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode4B00(type)) {
            ClotheshorseControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isSocketSpecialCode(type, item.getDevModleId())) {
            SmartOccupancySensorActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode1202(type)) {
            WifiVoiceControllerActivity.open(context, item);
        } else if (DeviceTypeUtils.isCode3100(type)) {
            AcPartnerControllerActivity.open(context, item);
        } else {
            // Any valid type not claimed by an earlier branch lands on the generic controller
            // screen.
            DeviceControllerActivity.open(context, item);
        }
    }

    // -----------------------------------------------------------------------
    // 安防设备路由
    // -----------------------------------------------------------------------

    /**
     * 安防设备路由：声光警报器使用 SoundLightAlarmControllerActivity，其他用 SecurityControllerActivity。
     */
    public static void openSecurityController(Context context, DeviceItemBean item) {
        if (!isDeviceTypeValid(item)) return;
        // There is no fallback to openDeviceController: every valid item that isCode1000 rejects
        // opens SecurityControllerActivity, whatever its type.
        if (DeviceTypeUtils.isCode1000(item.getDeviceType())) {
            SoundLightAlarmControllerActivity.open(context, item);
        } else {
            SecurityControllerActivity.open(context, item);
        }
    }
}

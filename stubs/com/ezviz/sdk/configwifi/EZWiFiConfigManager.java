/*
 * Stand-in for the EZVIZ Wi-Fi set-up SDK (not served by any registry). Plain, in-process: no
 * packet, sound or hotspot leaves the phone. A set-up runs on its own thread, checks its settings,
 * hands the router's settings to the camera kept by com.videogo.openapi.StandInDevices (which
 * brings it online) and reports each step to the callback the app gives. A stop ends the reports;
 * a camera that already got the settings stays online.
 */
package com.ezviz.sdk.configwifi;

import android.content.Context;

import com.ezviz.sdk.configwifi.ap.ApConfigParam;
import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;
import com.ezviz.sdk.configwifi.smartconfig.SmartConfigParam;
import com.ezviz.sdk.configwifi.soundwave.SoundWaveConfigParam;
import com.videogo.openapi.StandInDevices;

/**
 * Each set-up kind keeps its running Session in a static slot under the class lock: a second AP
 * start is refused at once on the caller's thread, while a smart-config or sound-wave start marks
 * the previous session stopped and replaces it. Checks run on the caller's thread; a daemon thread
 * then reports their error unless stopped, or calls StandInDevices.joinWifi and the four onInfo
 * steps in enum order, testing the stop flag before each. In an AP set-up, a camera with no verify
 * code keeps the first non-empty one given, and later codes must equal it.
 */
public class EZWiFiConfigManager {
    private static Session apSession;
    private static Session smartSession;
    private static Session soundWaveSession;

    private static final class Session {
        volatile boolean stopped;
    }

    /**
     * Only one AP set-up runs at a time: a second start is refused.
     */
    public static void startAPConfig(Context context, ApConfigParam param, EZConfigWifiCallback callback) {
        Session session;
        synchronized (EZWiFiConfigManager.class) {
            if (apSession != null) {
                callback.onError(EZConfigWifiErrorEnum.AP_CONFIG_IS_EXECUTING.code,
                        EZConfigWifiErrorEnum.AP_CONFIG_IS_EXECUTING.description);
                return;
            }
            session = new Session();
            apSession = session;
        }
        EZConfigWifiErrorEnum error = null;
        if (param.deviceSerial == null || param.deviceSerial.isEmpty()
                || param.deviceHotspotSsid == null || !param.deviceHotspotSsid.endsWith(param.deviceSerial)) {
            error = EZConfigWifiErrorEnum.NOT_FIND_DEVICE_HOTSPOT;
        } else if (isEmpty(param.routerWifiSsid)) {
            error = EZConfigWifiErrorEnum.CAN_NOT_SEND_CONFIGURATION_TO_DEVICE;
        } else {
            synchronized (StandInDevices.class) {
                StandInDevices.Device device = StandInDevices.device(param.deviceSerial);
                if (device.verifyCode == null && !isEmpty(param.deviceVerifyCode)) {
                    device.verifyCode = param.deviceVerifyCode;
                } else if (device.verifyCode != null && !device.verifyCode.equals(param.deviceVerifyCode)) {
                    error = EZConfigWifiErrorEnum.WRONG_DEVICE_VERIFY_CODE;
                }
            }
        }
        run(session, param.deviceSerial, param.routerWifiSsid, error, callback);
    }

    public static void stopAPConfig() {
        synchronized (EZWiFiConfigManager.class) {
            apSession = stop(apSession);
        }
    }

    public static void startSmartConfig(Context context, SmartConfigParam param, EZConfigWifiCallback callback) {
        Session session = new Session();
        synchronized (EZWiFiConfigManager.class) {
            stop(smartSession);
            smartSession = session;
        }
        run(session, param.deviceSerial, param.routerWifiSsid, check(param.deviceSerial, param.routerWifiSsid), callback);
    }

    public static void stopSmartConfig() {
        synchronized (EZWiFiConfigManager.class) {
            smartSession = stop(smartSession);
        }
    }

    public static void startSoundWaveConfig(Context context, SoundWaveConfigParam param, EZConfigWifiCallback callback) {
        Session session = new Session();
        synchronized (EZWiFiConfigManager.class) {
            stop(soundWaveSession);
            soundWaveSession = session;
        }
        run(session, param.deviceSerial, param.routerWifiSsid, check(param.deviceSerial, param.routerWifiSsid), callback);
    }

    public static void stopSoundWaveConfig() {
        synchronized (EZWiFiConfigManager.class) {
            soundWaveSession = stop(soundWaveSession);
        }
    }

    /**
     * Smart config and sound wave send from the phone's own Wi-Fi, so the phone must name it.
     */
    private static EZConfigWifiErrorEnum check(String deviceSerial, String routerWifiSsid) {
        if (isEmpty(routerWifiSsid)) {
            return EZConfigWifiErrorEnum.PHONE_NOT_CONNECTED_TO_TARGET_WIFI;
        }
        if (isEmpty(deviceSerial)) {
            return EZConfigWifiErrorEnum.CAN_NOT_SEND_CONFIGURATION_TO_DEVICE;
        }
        return null;
    }

    private static Session stop(Session session) {
        if (session != null) {
            session.stopped = true;
        }
        return null;
    }

    private static void run(final Session session, final String deviceSerial, final String routerWifiSsid,
                            final EZConfigWifiErrorEnum error, final EZConfigWifiCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    end(session);
                    if (!session.stopped) {
                        callback.onError(error.code, error.description);
                    }
                    return;
                }
                if (session.stopped) {
                    return;
                }
                StandInDevices.joinWifi(deviceSerial, routerWifiSsid);
                for (EZConfigWifiInfoEnum step : EZConfigWifiInfoEnum.values()) {
                    if (session.stopped) {
                        return;
                    }
                    callback.onInfo(step.code, step.description);
                }
                end(session);
            }
        }, "stand-in-wifi-config");
        thread.setDaemon(true);
        thread.start();
    }

    private static void end(Session session) {
        synchronized (EZWiFiConfigManager.class) {
            if (apSession == session) {
                apSession = null;
            }
            if (smartSession == session) {
                smartSession = null;
            }
            if (soundWaveSession == session) {
                soundWaveSession = null;
            }
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

/*
 * Stand-in for the EZVIZ camera SDK entry point (not served by any registry). Plain, in-process:
 * every call reads or changes the cameras kept in memory by StandInDevices; nothing goes over the
 * network. Blocking calls answer at once.
 */
package com.videogo.openapi;

import android.app.Application;

import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.util.LocalValidate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class EZOpenSDK {
    private static EZOpenSDK instance;
    private static Application application;
    private static String appKey;
    private String accessToken;

    /**
     * An empty body: the EZVIZ SDK switches its own log output on or off here, while this stub
     * ignores the flag.
     */
    public static void showSDKLog(boolean show) {
    }

    /**
     * Also empty: the EZVIZ SDK turns peer-to-peer streaming on or off, while this stub keeps no
     * such setting and ignores the flag.
     */
    public static void enableP2P(boolean enable) {
    }

    /**
     * Keeps the application and the app key it is given; the stand-in checks no key.
     */
    public static boolean initLib(Application app, String key) {
        application = app;
        appKey = key;
        getInstance();
        return true;
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    /**
     * The token is kept, but no call in this stub reads it. The EZVIZ SDK's account calls need a
     * valid access token and fail without one; here they succeed whatever token, or none, was set.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * One page of the account's cameras; page 0 is the first.
     */
    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        if (pageIndex < 0 || pageSize <= 0) {
            throw new BaseException("bad page", StandInDevices.ERROR_PARAM);
        }
        List<EZDeviceInfo> page = new ArrayList<>();
        synchronized (StandInDevices.class) {
            List<StandInDevices.Device> all = StandInDevices.account();
            for (int i = pageIndex * pageSize; i < all.size() && i < (pageIndex + 1) * pageSize; i++) {
                page.add(toDeviceInfo(all.get(i)));
            }
        }
        return page;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        synchronized (StandInDevices.class) {
            return toDeviceInfo(StandInDevices.added(deviceSerial));
        }
    }

    /**
     * The probe's exception tells the state: none when the camera is online and free to add,
     * ERROR_OFFLINE when free but offline, ERROR_ADDED_ONLINE / ERROR_ADDED_OFFLINE when the account
     * has it already.
     */
    public EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        try {
            new LocalValidate().localValidatSerialNo(deviceSerial);
        } catch (BaseException e) {
            return new EZProbeDeviceInfoResult(null, e);
        }
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.device(deviceSerial);
            if (deviceType != null && !deviceType.isEmpty()) {
                device.deviceType = deviceType;
            }
            // Every stand-in camera takes smart config (3) and AP set-up, but no sound wave.
            EZProbeDeviceInfo info = new EZProbeDeviceInfo(3, 0);
            BaseException state = null;
            if (device.added) {
                state = device.online
                        ? new BaseException("device added", StandInDevices.ERROR_ADDED_ONLINE)
                        : new BaseException("device added, offline", StandInDevices.ERROR_ADDED_OFFLINE);
            } else if (!device.online) {
                state = new BaseException("device offline", StandInDevices.ERROR_OFFLINE);
            }
            return new EZProbeDeviceInfoResult(info, state);
        }
    }

    /**
     * Stops whichever Wi-Fi set-up runs.
     */
    public void stopConfigWiFi() {
        EZWiFiConfigManager.stopAPConfig();
        EZWiFiConfigManager.stopSmartConfig();
        EZWiFiConfigManager.stopSoundWaveConfig();
    }

    /**
     * The camera must be online and not yet added; the first verify code given to a camera
     * becomes its code, later ones must match it.
     */
    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        new LocalValidate().localValidatSerialNo(deviceSerial);
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.device(deviceSerial);
            if (device.added) {
                throw new BaseException("device already added", StandInDevices.ERROR_ALREADY_ADDED);
            }
            if (!device.online) {
                throw new BaseException("device offline", StandInDevices.ERROR_OFFLINE);
            }
            checkVerifyCode(device, verifyCode);
            StandInDevices.add(device);
            return true;
        }
    }

    public boolean deleteDevice(String deviceSerial) throws BaseException {
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.added(deviceSerial);
            device.added = false;
            device.ptzMoving = null;
            return true;
        }
    }

    public boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        if (deviceName == null || deviceName.trim().isEmpty()) {
            throw new BaseException("empty name", StandInDevices.ERROR_PARAM);
        }
        synchronized (StandInDevices.class) {
            StandInDevices.added(deviceSerial).name = deviceName;
            return true;
        }
    }

    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus defence) throws BaseException {
        synchronized (StandInDevices.class) {
            StandInDevices.reachable(deviceSerial).defence = defence.getStatus();
            return true;
        }
    }

    /**
     * Turning video encryption on or off needs the camera's verify code.
     */
    public boolean setDeviceEncryptStatus(String deviceSerial, String validateCode, boolean encrypt) throws BaseException {
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.reachable(deviceSerial);
            if (device.verifyCode == null || !device.verifyCode.equals(validateCode)) {
                throw new BaseException("wrong verify code", StandInDevices.ERROR_VERIFY_CODE);
            }
            device.encrypted = encrypt;
            return true;
        }
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.reachable(deviceSerial);
            checkCamera(cameraNo);
            if (command == null) {
                throw new BaseException("no PTZ command", StandInDevices.ERROR_PARAM);
            }
            if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
                device.ptzMoving = command;
            } else if (device.ptzMoving == command) {
                device.ptzMoving = null;
            }
            return true;
        }
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        if (videoLevel < 0 || videoLevel > 3) {
            throw new BaseException("bad video level", StandInDevices.ERROR_PARAM);
        }
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.reachable(deviceSerial);
            checkCamera(cameraNo);
            device.videoLevel = videoLevel;
            return true;
        }
    }

    /**
     * The files on the camera's card that overlap the given span: one file an hour, from the
     * oldest recording (the camera's first time online, or the last format) until now.
     */
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime) throws BaseException {
        List<EZDeviceRecordFile> files = new ArrayList<>();
        long from;
        long to = Math.min(endTime.getTimeInMillis(), System.currentTimeMillis());
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.reachable(deviceSerial);
            checkCamera(cameraNo);
            if (device.storageStatus != 0) {
                throw new BaseException("storage card not ready", StandInDevices.ERROR_NO_STORAGE);
            }
            from = Math.max(startTime.getTimeInMillis(), device.recordingSince);
        }
        long fileStart = from - Math.floorMod(from, StandInDevices.RECORD_FILE_MILLIS);
        for (long t = fileStart; t < to; t += StandInDevices.RECORD_FILE_MILLIS) {
            long start = Math.max(t, from);
            long stop = Math.min(t + StandInDevices.RECORD_FILE_MILLIS, to);
            if (stop > start) {
                files.add(new EZDeviceRecordFile(calendar(start), calendar(stop)));
            }
        }
        return files;
    }

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        synchronized (StandInDevices.class) {
            return Collections.singletonList(new EZStorageStatus(StandInDevices.reachable(deviceSerial).storageStatus));
        }
    }

    /**
     * Formatting card 0 (the only one) empties it: recording starts over from now.
     */
    public boolean formatStorage(String deviceSerial, int storageIndex) throws BaseException {
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.reachable(deviceSerial);
            if (storageIndex != 0) {
                throw new BaseException("no such storage", StandInDevices.ERROR_NO_STORAGE);
            }
            device.storageStatus = 0;
            device.recordingSince = System.currentTimeMillis();
            return true;
        }
    }

    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        synchronized (StandInDevices.class) {
            return new EZDeviceVersion(StandInDevices.added(deviceSerial).firmware, StandInDevices.NEW_FIRMWARE);
        }
    }

    public boolean upgradeDevice(String deviceSerial) throws BaseException {
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.reachable(deviceSerial);
            if (StandInDevices.NEW_FIRMWARE.equals(device.firmware)) {
                throw new BaseException("firmware is the newest", StandInDevices.ERROR_PARAM);
            }
            device.upgradeStep = 0;
            return true;
        }
    }

    /**
     * Each query moves a running upgrade on: 25 % a query while downloading (status 0), then one
     * answer of restarting (status 1), then done (status 2) with the new firmware in place.
     */
    public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException {
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.added(deviceSerial);
            if (device.upgradeStep < 0) {
                return new EZDeviceUpgradeStatus(2, 100);
            }
            int step = ++device.upgradeStep;
            if (step <= 4) {
                return new EZDeviceUpgradeStatus(0, step * 25);
            }
            if (step == 5) {
                return new EZDeviceUpgradeStatus(1, 100);
            }
            device.upgradeStep = -1;
            device.firmware = StandInDevices.NEW_FIRMWARE;
            return new EZDeviceUpgradeStatus(2, 100);
        }
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    static void checkVerifyCode(StandInDevices.Device device, String verifyCode) throws BaseException {
        if (device.verifyCode == null) {
            if (verifyCode == null || verifyCode.isEmpty()) {
                throw new BaseException("verify code needed", StandInDevices.ERROR_VERIFY_CODE);
            }
            device.verifyCode = verifyCode;
        } else if (!device.verifyCode.equals(verifyCode)) {
            throw new BaseException("wrong verify code", StandInDevices.ERROR_VERIFY_CODE);
        }
    }

    private static void checkCamera(int cameraNo) throws BaseException {
        if (cameraNo != 1) {
            throw new BaseException("no such camera: " + cameraNo, StandInDevices.ERROR_PARAM);
        }
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Every device comes back with half-duplex talkback and exactly one camera, number 1, whatever
     * the device is. The EZVIZ SDK instead reports the talkback support and cameras that each
     * device actually has.
     */
    private static EZDeviceInfo toDeviceInfo(StandInDevices.Device device) {
        List<EZCameraInfo> cameras = new ArrayList<>();
        cameras.add(new EZCameraInfo(device.serial, 1, device.name, device.videoLevel));
        return new EZDeviceInfo(device.serial, device.name, device.deviceType, device.firmware,
                device.encrypted ? 1 : 0, device.defence, true, true,
                EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex, cameras);
    }
}

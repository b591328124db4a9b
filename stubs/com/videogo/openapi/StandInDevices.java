/*
 * Stand-in for the EZVIZ camera service and its cameras (not served by any registry; a device and
 * a cloud that can't be had). Plain, in-process, in memory: it decodes no video and opens no
 * connection. It holds every camera that the app has named by serial (the "field") and which of
 * them the account has added. EZOpenSDK, EZPlayer and the Wi-Fi set-up stand-in
 * (com.ezviz.sdk.configwifi) read and change this state.
 *
 * A camera starts offline, with a ready storage card, an older firmware and video encryption on.
 * Wi-Fi set-up brings it online; from then on it records to its card, in one-hour files.
 */
package com.videogo.openapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInDevices {
    /** Error codes of the stand-in; the app's screens switch on the same values. */
    public static final int ERROR_PARAM = 110001;
    public static final int ERROR_NO_DEVICE = 120002;
    public static final int ERROR_VERIFY_CODE = 120010;
    public static final int ERROR_ALREADY_ADDED = 120017;
    public static final int ERROR_ADDED_ONLINE = 120020;
    public static final int ERROR_OFFLINE = 120023;
    public static final int ERROR_ADDED_OFFLINE = 120029;
    public static final int ERROR_INVALID_SERIAL = 120090;
    public static final int ERROR_NO_STORAGE = 120100;

    public static final String OLD_FIRMWARE = "V1.0.0 stand-in";
    public static final String NEW_FIRMWARE = "V1.1.0 stand-in";
    /** Length of one recording file on a camera's card. */
    public static final long RECORD_FILE_MILLIS = 60L * 60 * 1000;

    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static long addCounter;

    /**
     * One camera of the field, with one channel (camera number 1).
     */
    public static final class Device {
        public final String serial;
        public String verifyCode;
        public String deviceType = "IPC";
        public String name;
        public boolean online;
        public String wifiSsid;
        public boolean added;
        long addOrder;
        public int defence;
        public boolean encrypted = true;
        public int videoLevel = 2;
        /** Picture flipped by the open API's mirror call. */
        public boolean mirrored;
        public String firmware = OLD_FIRMWARE;
        /** -1 when no upgrade runs, else the number of status queries answered so far. */
        public int upgradeStep = -1;
        public int storageStatus = 0;
        /** Start of the oldest recording on the card, 0 while the camera never was online. */
        public long recordingSince;
        public EZConstants.EZPTZCommand ptzMoving;

        Device(String serial) {
            this.serial = serial;
            this.name = serial;
        }
    }

    private StandInDevices() {
    }

    /**
     * The camera with this serial, put in the field on first mention.
     */
    public static synchronized Device device(String serial) {
        Device device = devices.get(serial);
        if (device == null) {
            device = new Device(serial);
            devices.put(serial, device);
        }
        return device;
    }

    /**
     * The added camera with this serial.
     */
    static synchronized Device added(String serial) throws com.videogo.exception.BaseException {
        Device device = devices.get(serial);
        if (device == null || !device.added) {
            throw new com.videogo.exception.BaseException("device not in the account: " + serial, ERROR_NO_DEVICE);
        }
        return device;
    }

    /**
     * Like added, and the camera must be online.
     */
    static synchronized Device reachable(String serial) throws com.videogo.exception.BaseException {
        Device device = added(serial);
        if (!device.online) {
            throw new com.videogo.exception.BaseException("device offline: " + serial, ERROR_OFFLINE);
        }
        return device;
    }

    static synchronized void add(Device device) {
        device.added = true;
        device.addOrder = ++addCounter;
    }

    /**
     * The account's cameras, in the order they were added.
     */
    public static synchronized List<Device> account() {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.added) {
                list.add(device);
            }
        }
        Collections.sort(list, new Comparator<Device>() {
            @Override
            public int compare(Device a, Device b) {
                return Long.compare(a.addOrder, b.addOrder);
            }
        });
        return list;
    }

    /**
     * The camera got the router's settings by Wi-Fi set-up: it joins that network and the
     * platform, and starts recording if it never did.
     */
    public static synchronized void joinWifi(String serial, String ssid) {
        Device device = device(serial);
        device.wifiSsid = ssid;
        device.online = true;
        if (device.recordingSince == 0) {
            device.recordingSince = System.currentTimeMillis();
        }
    }

    /**
     * Empties the field and the account.
     */
    public static synchronized void reset() {
        devices.clear();
        addCounter = 0;
    }
}

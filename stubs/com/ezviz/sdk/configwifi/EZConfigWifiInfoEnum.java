/*
 * Stand-in for the EZVIZ Wi-Fi set-up SDK (not served by any registry): the steps a set-up reports
 * through EZConfigWifiCallback.onInfo, in this order. Plain in-process code, see
 * EZWiFiConfigManager.
 */
package com.ezviz.sdk.configwifi;

public enum EZConfigWifiInfoEnum {
    CONNECTING_SENT_CONFIGURATION_TO_DEVICE(101, "settings sent to the device"),
    CONNECTING_TO_WIFI(102, "device is joining the Wi-Fi"),
    CONNECTED_TO_WIFI(103, "device joined the Wi-Fi"),
    CONNECTED_TO_PLATFORM(104, "device reached the platform");

    public final int code;
    public final String description;

    EZConfigWifiInfoEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }
}

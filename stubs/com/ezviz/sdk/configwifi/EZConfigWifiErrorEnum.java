/*
 * Stand-in for the EZVIZ Wi-Fi set-up SDK (not served by any registry): the errors a set-up reports
 * through EZConfigWifiCallback.onError. Plain in-process code, see EZWiFiConfigManager.
 */
package com.ezviz.sdk.configwifi;

public enum EZConfigWifiErrorEnum {
    CONFIG_TIMEOUT(1, "set-up timed out"),
    MAY_LACK_LOCATION_PERMISSION(2, "location permission may be missing"),
    WRONG_DEVICE_VERIFY_CODE(3, "wrong device verify code"),
    PHONE_NOT_CONNECTED_TO_TARGET_WIFI(4, "phone is not on the target Wi-Fi"),
    AP_CONFIG_IS_EXECUTING(5, "an AP set-up is running"),
    NOT_FIND_DEVICE_HOTSPOT(6, "device hotspot not found"),
    USER_REFUSED_CONNECTION_REQUEST(7, "user refused the connection"),
    FAILED_TO_AUTO_ENABLE_WIFI(8, "could not turn Wi-Fi on"),
    CAN_NOT_SEND_CONFIGURATION_TO_DEVICE(9, "could not send the settings to the device"),
    PHONE_MEDIA_VALUE_NOT_MAX(10, "media volume is not at its maximum"),
    SERVER_EXCEPTION(11, "server error"),
    NETWORK_EXCEPTION(12, "network error");

    public final int code;
    public final String description;

    EZConfigWifiErrorEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }
}

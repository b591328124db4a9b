/*
 * Stand-in for the EZVIZ Wi-Fi set-up SDK (not served by any registry): the callback a set-up
 * reports its steps and errors to. Plain in-process code, see EZWiFiConfigManager.
 */
package com.ezviz.sdk.configwifi.common;

public abstract class EZConfigWifiCallback {
    public void onInfo(int code, String message) {
    }

    public void onError(int code, String description) {
    }
}

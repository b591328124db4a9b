/*
 * Connects the device to a named Wi-Fi network and exposes basic Wi-Fi state. On API 28 and below,
 * connectWifi builds a legacy WifiConfiguration through createConfiguration, adds and enables it,
 * and reports the result at once. From API 29 it asks ConnectivityManager for a network matching a
 * WifiNetworkSpecifier and reports from a NetworkCallback. The manager and callback are kept in
 * fields so releaseNetworkCallback can drop the request before the next one. Scan results and
 * connection info are snapshots taken in scanWifi and the constructor.
 */
package com.ixdavo.smarthome.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;
import android.provider.Settings;

import app.util.Logger;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
public class WifiAdmin {
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private WifiManager wifiManager;
    private WifiInfo connectionInfo;
    private List<ScanResult> scanResults;
    private List<WifiConfiguration> configuredNetworks;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Connection info is read only here, so getCurrentSsid reports the network at the time of
     * construction.
     */
    public WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
    }

    /**
     * Walks the saved networks until one's SSID equals the name wrapped in double quotes. Returns
     * null if the list is null or nothing matches.
     */
    private WifiConfiguration findConfiguration(String paramSSID) {
        WifiConfiguration configuration;
        List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        if (networks == null) {
            return null;
        }
        Iterator<WifiConfiguration> iterator = networks.iterator();
        do {
            if (!iterator.hasNext()) {
                configuration = null;
                break;
            }
            configuration = iterator.next();
        } while (!configuration.SSID.equals("\"" + paramSSID + "\""));
        return configuration;
    }

    public interface ConnectCallback {
        void onResult(boolean success);
    }

    /**
     * On API 28 and below the result is reported before the method returns. On API 29 and above it
     * arrives asynchronously through the network callback, or false comes at once if Wi-Fi is off.
     * A null context or callback is logged, and the method returns without reporting.
     */
    @SuppressLint("MissingPermission")
    public void connectWifi(Context context, String ssid, String password, String type, ConnectCallback callBack) {
        if (context == null || callBack == null) {
            Logger.logInfo("context == null || callBack == null");
            return;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (Build.VERSION.SDK_INT < 29) {
            WifiConfiguration userConfig = createConfiguration(ssid, password, type);
            int newNetworkId = wifiManager.addNetwork(userConfig);
            // addNetwork returns -1 when the system rejects the configuration, and the attempt
            // ends with false.
            if (newNetworkId == -1) {
                Logger.logInfo("操作失败,需要您到手机wifi列表中取消对设备连接的保存");
                callBack.onResult(false);
                return;
            }
            Logger.logInfo("newNetworkId is:" + newNetworkId);
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            boolean enabled = wifiManager.enableNetwork(newNetworkId, true);
            if (!enabled) {
                Logger.logInfo("切换到指定wifi失败");
                callBack.onResult(false);
                return;
            }
            // saveConfiguration persists the added network, and Wi-Fi is switched on again before
            // success is reported.
            wifiManager.saveConfiguration();
            wifiManager.setWifiEnabled(true);
            Logger.logInfo("切换到指定wifi成功");
            callBack.onResult(true);
        } else {
            // This path does not switch Wi-Fi on itself. It opens the internet connectivity panel
            // and reports false immediately, so the caller must try again once the user has
            // enabled Wi-Fi.
            if (!wifiManager.isWifiEnabled()) {
                Logger.logInfo("用户需要打开wifi开关");
                Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                context.startActivity(panelIntent);
                callBack.onResult(false);
                return;
            }
            // The SSID is matched as a prefix, so "Dev" also matches "Dev_01". Only a WPA2
            // passphrase is set here; the type argument is not consulted on this path.
            WifiNetworkSpecifier specifier =
                    new WifiNetworkSpecifier.Builder()
                            .setSsidPattern(new PatternMatcher(ssid,PatternMatcher.PATTERN_PREFIX))
                            .setWpa2Passphrase(password)
                            .build();
            // Removing the internet capability lets a network without internet access satisfy the
            // request.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    // 允许的传输类型
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    // 不要求该网络能访问互联网
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build();

            releaseNetworkCallback();
            connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Each call unregisters the previous callback before storing a new one.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Logger.logInfo("onAvailable " + network.toString());
                    callBack.onResult(true);
                }

                @Override
                public void onUnavailable() {
                    Logger.logInfo("onUnavailable fail");
                    callBack.onResult(false);
                }
            };
            // The request stays registered until releaseNetworkCallback or the next connectWifi
            // call drops it.
            connectivityManager.requestNetwork(networkRequest, networkCallback);
        }
    }

    /**
     * Removes any saved entry with the same SSID first, so the returned configuration can be added
     * fresh. The SSID and password are wrapped in double quotes. The cipher type is matched as a
     * substring in all-upper or all-lower case: "WPA2-PSK" takes the WPA branch, and a mixed-case
     * "Wpa" falls through to the open branch. WEP is tested first, so a string naming both takes
     * WEP.
     */
    public WifiConfiguration createConfiguration(String paramString, String paramPassWord, String paramWifiCipher) {
        String securitySSID = "\"" + paramString + "\"";
        String securityPasswd = "\"" + paramPassWord + "\"";
        WifiConfiguration localWifiConfiguration = findConfiguration(paramString);
        if (localWifiConfiguration != null) {
            this.wifiManager.removeNetwork(localWifiConfiguration.networkId);
        }
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();
        configuration.SSID = securitySSID;
        if (paramWifiCipher.contains("WEP") || paramWifiCipher.contains("wep")) {
            configuration.hiddenSSID = true;
            configuration.wepKeys[0] = securityPasswd;
            configuration.allowedAuthAlgorithms.set(1);
            configuration.allowedGroupCiphers.set(3);
            configuration.allowedGroupCiphers.set(2);
            configuration.allowedGroupCiphers.set(0);
            configuration.allowedGroupCiphers.set(1);
            configuration.allowedKeyManagement.set(0);
            configuration.wepTxKeyIndex = 0;
        } else if (paramWifiCipher.contains("WPA") || paramWifiCipher.contains("wpa")) {
            configuration.preSharedKey = securityPasswd;
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(0);
            configuration.allowedGroupCiphers.set(2);
            configuration.allowedKeyManagement.set(1);
            configuration.allowedPairwiseCiphers.set(1);
            configuration.allowedGroupCiphers.set(3);
            configuration.allowedPairwiseCiphers.set(2);
            configuration.status = 2;
        } else {
            // No password is used for an open network; a quoted empty string fills the first WEP
            // key slot.
            configuration.wepKeys[0] = "\"\"";
            configuration.allowedKeyManagement.set(0);
            configuration.wepTxKeyIndex = 0;
        }
        return configuration;
    }

    /**
     * Returns the literal text "NULL" rather than null when no connection info was available at
     * construction.
     */
    public String getCurrentSsid() {
        return connectionInfo == null ? "NULL" : connectionInfo.getSSID();
    }

    /**
     * Null until scanWifi has run; the list is not refreshed on its own.
     */
    public List<ScanResult> getScanResults() {
        return scanResults;
    }

    public boolean isWifiEnabled() {
        return this.wifiManager.isWifiEnabled();
    }

    /**
     * startScan only requests a scan, so the results read right after it can still be those of an
     * earlier scan.
     */
    public void scanWifi() {
        wifiManager.startScan();
        scanResults = wifiManager.getScanResults();
        configuredNetworks = wifiManager.getConfiguredNetworks();
    }

    /**
     * Only the callback is cleared and the manager is kept, so a second call finds no callback and
     * does nothing.
     */
    public void releaseNetworkCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
        }
    }
}

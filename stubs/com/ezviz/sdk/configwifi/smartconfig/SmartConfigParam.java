/*
 * Stand-in for the EZVIZ Wi-Fi set-up SDK (not served by any registry): settings of a smart-config
 * set-up (the phone broadcasts the router's settings on its Wi-Fi).
 */
package com.ezviz.sdk.configwifi.smartconfig;

public class SmartConfigParam {
    public String routerWifiSsid;
    public String routerWifiPwd;
    public String deviceSerial;
}

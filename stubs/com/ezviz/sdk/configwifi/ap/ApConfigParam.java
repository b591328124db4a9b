/*
 * Stand-in for the EZVIZ Wi-Fi set-up SDK (not served by any registry): settings of an AP set-up
 * (the phone joins the device's hotspot and hands it the router's settings).
 */
package com.ezviz.sdk.configwifi.ap;

public class ApConfigParam {
    public String routerWifiSsid;
    public String routerWifiPwd;
    public String deviceSerial;
    public String deviceVerifyCode;
    public String deviceHotspotSsid;
    public String deviceHotspotPwd;
    public boolean autoConnect;
}

/*
 * Stand-in for the EZVIZ Wi-Fi set-up SDK (not served by any registry): settings of a sound-wave
 * set-up (the phone plays the router's settings as sound).
 */
package com.ezviz.sdk.configwifi.soundwave;

public class SoundWaveConfigParam {
    public String routerWifiSsid;
    public String routerWifiPwd;
    public String deviceSerial;
}

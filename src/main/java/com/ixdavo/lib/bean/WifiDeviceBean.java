package com.ixdavo.lib.bean;

import java.io.Serializable;

/**
 * Cloud IoT identity of a Wi-Fi device (AC partner) as the cloud returns it.
 */
public class WifiDeviceBean implements Serializable {
    private String deviceName;
    private String domain;
    private String port;
    private String productKey;
    private String deviceSecret;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDomain() {
        return domain;
    }

    public String getPort() {
        return port;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }
}

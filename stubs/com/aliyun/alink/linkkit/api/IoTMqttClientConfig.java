/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only): see LinkKit, whose in-process
 * channel carries the messages.
 */
package com.aliyun.alink.linkkit.api;

public class IoTMqttClientConfig {
    public String productKey;
    public String deviceName;
    public String deviceSecret;
    public String channelHost;
    public boolean receiveOfflineMsg;

    public IoTMqttClientConfig(String productKey, String deviceName, String deviceSecret) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.deviceSecret = deviceSecret;
    }
}

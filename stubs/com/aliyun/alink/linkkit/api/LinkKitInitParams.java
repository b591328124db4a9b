/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only): see LinkKit, whose in-process
 * channel carries the messages.
 */
package com.aliyun.alink.linkkit.api;

import com.aliyun.alink.dm.api.DeviceInfo;

public class LinkKitInitParams {
    public DeviceInfo deviceInfo;
    public IoTH2Config iotH2InitParams;
    public IoTMqttClientConfig mqttClientConfig;
}

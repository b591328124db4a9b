/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only): see LinkKit, whose in-process
 * channel carries the messages.
 */
package com.aliyun.alink.dm.api;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    public String deviceSecret;
}

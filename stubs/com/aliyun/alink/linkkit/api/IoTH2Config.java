/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only): see LinkKit, whose in-process
 * channel carries the messages.
 */
package com.aliyun.alink.linkkit.api;

public class IoTH2Config {
    public String clientId;
    /** Host suffix; callers put "https://" + productKey in front. */
    public String endPoint = ".iot-as-http2.local:443";
}

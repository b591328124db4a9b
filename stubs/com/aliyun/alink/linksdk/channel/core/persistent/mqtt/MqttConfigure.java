/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only): see LinkKit, whose in-process
 * channel carries the messages.
 */
package com.aliyun.alink.linksdk.channel.core.persistent.mqtt;

public class MqttConfigure {
    public static boolean automaticReconnect = true;
    public static int keepAliveInterval = 60;

    public static void setKeepAliveInterval(int seconds) {
        keepAliveInterval = seconds;
    }
}

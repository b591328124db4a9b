/*
 * Stand-in for Huawei Mobile Services push (not served by Maven Central): a data message as it
 * reaches the app's HmsMessageService.
 */
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

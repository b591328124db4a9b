/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only): see LinkKit, whose in-process
 * channel carries the messages.
 */
package com.aliyun.alink.linkkit.api;

import com.aliyun.alink.linksdk.tools.AError;

public interface ILinkKitConnectListener {
    void onError(AError error);

    void onInitDone(Object data);
}

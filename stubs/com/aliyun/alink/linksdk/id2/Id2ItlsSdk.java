/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only): see LinkKit, whose in-process
 * channel carries the messages.
 */
package com.aliyun.alink.linksdk.id2;

import android.content.Context;

/** The ID2 secure-TLS setup; the in-process channel needs none. */
public class Id2ItlsSdk {
    public static void init(Context context) {
    }
}

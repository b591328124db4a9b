/*
 * Stand-in for the Aliyun IoT LinkKit SDK (vendor repository only): see LinkKit, whose in-process
 * channel carries the messages.
 */
package com.aliyun.alink.linksdk.tools.log;

import java.util.concurrent.atomic.AtomicInteger;

public class IDGenerater {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    public static int generateId() {
        return NEXT.getAndIncrement();
    }
}

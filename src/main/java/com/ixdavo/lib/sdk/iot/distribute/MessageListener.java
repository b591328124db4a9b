/*
 * Declares a callback that receives each message payload as a fastjson JSONObject.
 */
package com.ixdavo.lib.sdk.iot.distribute;

import com.alibaba.fastjson.JSONObject;

public interface MessageListener {
    void onMessage(JSONObject payload);
}

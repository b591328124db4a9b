/*
 * Pairs a MessageType with its JSON payload; both are set once in the constructor, and
 * MessageDispatcher uses the type to choose which listeners get the payload.
 */
package com.ixdavo.lib.sdk.iot.distribute;

import com.alibaba.fastjson.JSONObject;

public class DistributeMessage {
    private MessageType type;
    private JSONObject payload;

    public DistributeMessage(MessageType type, JSONObject payload) {
        this.type = type;
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public MessageType getType() {
        return type;
    }
}

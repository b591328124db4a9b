/*
 * Contract for one pending request: send it, accept its reply, expose its owner and source
 * identifiers, and abort or dispose of it.
 */
package com.ixdavo.lib.sdk.link;

import com.alibaba.fastjson.JSONObject;

public interface RequestHandler {
    /**
     * Called with the matching reply, or null when none is usable.
     */
    void handleResponse(JSONObject response);

    String getOwnerKey();

    String getFromDev();

    void send(String payload, boolean isLocal);

    void dispose();

    void abort();
}

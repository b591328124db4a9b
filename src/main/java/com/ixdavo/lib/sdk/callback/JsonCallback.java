/*
 * Callback that receives a parsed JSON response on success, or the reply, a message string and a
 * numeric error code on failure.
 */
package com.ixdavo.lib.sdk.callback;

import com.alibaba.fastjson.JSONObject;

public interface JsonCallback {
    void onSuccess(JSONObject response);

    void onError(JSONObject json, String message, int type);
}

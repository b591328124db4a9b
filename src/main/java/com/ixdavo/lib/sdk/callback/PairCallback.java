/*
 * Callback that receives two strings; IotRequest passes its owner key and request ID here when a
 * request times out.
 */
package com.ixdavo.lib.sdk.callback;

public interface PairCallback {
    void onResult(String from, String id);
}

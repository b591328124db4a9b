/*
 * Callback interface that delivers a single success or failure flag to its caller.
 */
package com.ixdavo.lib.sdk.callback;

public interface BooleanCallback {
    void onResult(boolean success);
}

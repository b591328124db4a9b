/*
 * Callback with no arguments and no result, invoked only as a trigger.
 */
package com.ixdavo.lib.sdk.callback;

public interface VoidCallback {
    void call();
}

/*
 * Reports a permission request's outcome as one boolean, true when granted.
 */
package com.ixdavo.lib.permission;

public interface PermissionCallback {

    void onResult(boolean granted);
}

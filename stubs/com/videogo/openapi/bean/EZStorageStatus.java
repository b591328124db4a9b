/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): the state of a device's storage card (0 ready, 1 error, 2 not formatted, 3 formatting, 4 none). Plain in-process code, see
 * stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.openapi.bean;

public class EZStorageStatus {
    private final int status;

    public EZStorageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

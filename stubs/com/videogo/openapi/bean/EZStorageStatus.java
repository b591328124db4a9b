/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): the state of one storage card of
 * a device (0 ready, 1 error, 2 not formatted, 3 formatting, 4 none). Plain in-process code, see
 * stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.openapi.bean;

public class EZStorageStatus {
    private final int index;
    private final int status;

    public EZStorageStatus(int index, int status) {
        this.index = index;
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }
}

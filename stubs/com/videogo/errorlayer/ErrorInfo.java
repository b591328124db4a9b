/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): the error detail that the
 * stand-in player and SDK calls hand back. Plain in-process code, see stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}

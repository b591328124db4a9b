/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): the checked exception its calls
 * throw, carrying an error code. Plain in-process code, see stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {
    private final ErrorInfo errorInfo;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorInfo = new ErrorInfo(errorCode, message);
    }

    public int getErrorCode() {
        return errorInfo.errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}

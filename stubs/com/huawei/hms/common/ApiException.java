/*
 * Stand-in for Huawei Mobile Services push (not served by Maven Central): the error of a
 * failed HMS call.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

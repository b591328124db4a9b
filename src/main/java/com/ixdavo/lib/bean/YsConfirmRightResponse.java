package com.ixdavo.lib.bean;

/**
 * Answer of the EZVIZ device permission checks: the outcome is in meta (code 200 means granted).
 */
public class YsConfirmRightResponse {
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}

package com.ixdavo.lib.bean;

/**
 * Envelope of the EZVIZ open API: a code ("200" means OK), a message and the data.
 */
public class YSBaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

package com.ixdavo.lib.bean;

import java.util.List;

/**
 * Envelope of the cloud API's list answers (same fields as BaseResponse, data is a list).
 */
public class BaseResponseLists<T> {
    private String isSuccess;
    private String errorCode;
    private String msg;
    private List<T> data;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

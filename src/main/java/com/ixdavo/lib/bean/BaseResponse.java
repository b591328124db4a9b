package com.ixdavo.lib.bean;

/**
 * Envelope of the cloud API's answers: isSuccess "1" means success, else errorCode and msg tell
 * what failed; data holds the payload.
 */
public class BaseResponse<T> {
    private String isSuccess;
    private String errorCode;
    private String msg;
    private T data;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

package com.hzy.tvmao.model.legacy.api;

/**
 * Stand-in for the Kookong IR SDK's raw response: respCode 1 is success (as ModelBean reads it),
 * with the payload in data; rawData holds undecoded bytes when there are any.
 */
public class ApiResponse<T> {
    public int respCode;
    public String respMsg;
    public T data;
    public byte[] rawData;

    public ApiResponse(int respCode, String respMsg, T data) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.data = data;
    }
}

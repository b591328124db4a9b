package com.hzy.tvmao.interf;

/**
 * Stand-in for the Kookong IR SDK's request callback (the SDK is not served by any registry).
 * KookongSDK calls it on the main thread: onSuccess with a message and the data, or onFail with
 * an error code and a message ("code N" for the SDK's own errors).
 */
public interface IRequestResult<T> {
    void onSuccess(String msg, T data);

    void onFail(Integer errorCode, String msg);
}

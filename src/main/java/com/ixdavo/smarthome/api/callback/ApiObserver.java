/*
 * Turns each RxJava result of an API call into exactly one onSuccess or onFail callback for
 * subclasses. onNext reads the isSuccess flag of BaseResponse and BaseResponseLists bodies and
 * passes any other non-null value straight to onSuccess. onError maps transport failures to an
 * error code and message. The Disposable kept from onSubscribe is released after onNext, onError
 * and onComplete, so no later events reach a subscriber once it has been handled. Failure codes
 * "6" and "29" also show the message and open LoginActivity.
 */
package com.ixdavo.smarthome.api.callback;

import android.content.Intent;

import app.util.Logger;
import app.util.ToastUtils;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.BaseResponseLists;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.ui.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<T> {
    /**
     * Set in onSubscribe and cleared by dispose, so it is null before subscription and after any
     * handled event.
     */
    private Disposable disposable;

    /**
     * 观察者订阅时调用方法
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * 结束，解除订阅
     */
    @Override
    public void onComplete() {
        dispose();
    }

    /**
     * 出错，关闭HTTP连接
     *
     * @param e Throwable
     */
    @Override
    public void onError(Throwable e) {
        dispose();
        if (e instanceof HttpException) {     //HTTP错误
            int code = ((HttpException) e).code();
            // Only 500 and 504 get the localized network-error text and an error toast. Other HTTP
            // codes pass an empty code with the exception message, so a 404 gives onFail("",
            // message).
            if (code == 500 || code == 504) {
                String errorMsg = BaseApplication.getInstance().getString(R.string.network_error);
                ToastUtils.showErrorToast(errorMsg);
                onFail(String.valueOf(code), errorMsg);
            } else {
                onFail("", e.getMessage());
            }
        } else if (e instanceof UnknownHostException) {
            // A failed host lookup is reported as code "504" with the same network-error text as a
            // gateway timeout, but no toast is shown.
            onFail("504", BaseApplication.getInstance().getString(R.string.network_error));
        } else {
            onFail("", e.getMessage());
        }
    }

    /**
     * 根据isSuccess分发成功或失败回调
     */
    @Override
    public void onNext(T data) {
        if (null != data) {
            if (data instanceof BaseResponse) {
                BaseResponse response = (BaseResponse) data;
                // Only the exact string "1" counts as success. A null flag or "0" both go to the
                // failure branch.
                if ("1".equals(response.getIsSuccess())) {
                    onSuccess(data);
                } else {
                    // handleAuthFailure runs before onFail, so the login screen still opens when a
                    // subclass overrides onFail.
                    handleAuthFailure(response.getErrorCode(), response.getMsg());
                    onFail(response.getErrorCode(), response.getMsg());
                }
            } else if (data instanceof BaseResponseLists) {
                BaseResponseLists response = (BaseResponseLists) data;
                if ("1".equals(response.getIsSuccess())) {
                    onSuccess(data);
                } else {
                    handleAuthFailure(response.getErrorCode(), response.getMsg());
                    onFail(response.getErrorCode(), response.getMsg());
                }
            } else {
                onSuccess(data);
            }
        } else {
            // A null item is reported to onFail with an empty code and an empty message.
            onFail("", "");
        }
        dispose();
    }

    /**
     * 根据错误码处理请求认证失败的情况
     *
     * @param code   错误码
     * @param msg    错误消息
     */
    private void handleAuthFailure(String code, String msg) {
        // A null code is mapped to "" because a switch on a null String throws
        // NullPointerException.
        switch (code == null ? "" : code) {
            case "6":
            case "29":
                // The toast is wrapped in try/catch so that an exception while showing it does not
                // stop the login screen from opening.
                try {
                    ToastUtils.showToast(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an
                // Activity, starts LoginActivity.
                LoginActivity.open(BaseApplication.getInstance(), Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
    }

    /**
     * 成功后的回调方法
     */
    public abstract void onSuccess(T t);

    /**
     * 失败或者错误方法
     * 可以根据不同错误码判断错误类型
     */
    public void onFail(String errorCode, String errorMsg) {
        // 默认实现
        Logger.appendFileLog("ObserverCallback Http", "onFail: code=" + errorCode + ";errorMsg=" + errorMsg);
    }

    /**
     * 解除订阅关系
     */
    public void dispose() {
        // Nulling the field makes repeated calls harmless. onNext followed by onComplete calls
        // this twice.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}

/*
 * Supplies the handler for RxJava retryWhen. Each error from the source becomes a timer that
 * resubscribes after a fixed delay. Once the count of errors passes maxRetries, the error itself
 * is emitted and ends the stream.
 */
package com.ixdavo.smarthome.api.callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 重连操作
 */
public class RetryWithDelay implements Function<Observable<Throwable>,
        ObservableSource<?>> {
    // 尝试次数
    private int maxRetries = 10;
    // 重新尝试的间隔
    private int retryDelayMillis = 1000;
    /**
     * Only ever incremented, so the count is shared by every subscription that uses this instance.
     * The limit therefore applies to the instance's whole lifetime.
     */
    private int retryCount = 0;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) throws Exception {
        return attempts
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(
                            Throwable throwable) throws Exception {
                        // With maxRetries 3, errors one to three each wait retryDelayMillis and
                        // then resubscribe. The fourth error is re-emitted and stops the retries.
                        if (++retryCount <= maxRetries) {
                            // 未超过重试次数，间隔retryDelayMillis后通知重新订阅
                            return Observable
                                    .timer(
                                            retryDelayMillis,
                                            TimeUnit.MILLISECONDS);
                        } else {
                            // 超过重试次数，发出错误以终止重试
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}

package app.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread transformers for Observable.compose: the work runs on the io pool; results arrive on the
 * main thread (screens) or stay on the io pool (background work that posts its results).
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyApiSchedulers() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> ioScheduler() {
        return applyIoSchedulers();
    }

    public static <T> ObservableTransformer<T, T> uploadSchedulers() {
        return applyIoSchedulers();
    }

    public static <T> ObservableTransformer<T, T> fetchSchedulers() {
        return applyIoSchedulers();
    }
}

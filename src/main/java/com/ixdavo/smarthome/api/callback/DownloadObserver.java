/*
 * Receives a download result through RxJava and forwards it to onSuccess or onFailure, calling
 * onStart at subscription. saveFile writes a ResponseBody to a path on disk in 2048-byte chunks
 * and calls onProgress after each chunk. It turns IO failures into onFailure plus a null return.
 * Unlike ApiObserver, dispose keeps the Disposable reference, and onNext disposes right after the
 * first item.
 */
package com.ixdavo.smarthome.api.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

public abstract class DownloadObserver<T> implements Observer<T> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        // onStart runs as soon as the subscription is made, before any data arrives. The default
        // implementation does nothing.
        this.onStart();
    }

    public void onStart() {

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
        onFailure(e);
        dispose();
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
        // Disposing after the first item means any later items and onComplete are not delivered.
        dispose();
    }


    public abstract void onFailure(Throwable e);

    /**
     * Called from saveFile with the bytes written so far and the body's contentLength. The total
     * is -1 when the length is unknown.
     */
    public void onProgress(long progress, long total) {

    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public abstract void onSuccess(T t);

    public File saveFile(ResponseBody responseBody, String destFileDir) {
        InputStream is = null;
        long total = 0;
        long sum = 0;
        RandomAccessFile savedFile = null;
        try {
            byte[] buf = new byte[2048];
            int len = 0;
            File file;
            try {
                is = responseBody.byteStream();
                // OkHttp reports -1 here when the server sends no length, and the total <= 0 test
                // below accepts that case.
                total = responseBody.contentLength();
                file = new File(destFileDir);
                if (file.exists() || file.length() < total || total <= 0) {
                    // Deleting the file first means the RandomAccessFile starts on an empty file
                    // at offset 0, so no bytes from an earlier file remain after the new data.
                    file.delete();
                    savedFile = new RandomAccessFile(file, "rw");
                    while ((len = is.read(buf)) != -1) {
                        savedFile.write(buf, 0, len);
                        sum += len;
                        // With full reads, a 5000-byte body gives onProgress(2048, 5000), then
                        // (4096, 5000), then (5000, 5000).
                        onProgress(sum, total);
                    }
                }
            } catch (Throwable t) {
                // 出错时先关闭流再抛出
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
                // Both streams are closed before the rethrow. An IOException then reaches the
                // outer catch and onFailure, while other Throwables propagate to the caller.
                throw t;
            }
            is.close();
            if (savedFile != null) {
                savedFile.close();
            }
            return file;
        } catch (IOException e) {
            onFailure(e);
        }
        // Reached only after onFailure, so a null return always comes with a failure callback.
        return null;
    }
}

/*
 * Keeps the screen on at full brightness through one PowerManager wake lock, created when the
 * singleton is first built. acquireWakeLock and releaseWakeLock act only when the held state would
 * change.
 */
package com.ixdavo.smarthome.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.ixdavo.smarthome.app.App;

public class ScreenWakeLock {
    private static ScreenWakeLock instance = null;

    private Context context;
    private PowerManager.WakeLock wakeLock = null;
    private PowerManager pm = null;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ScreenWakeLock getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenWakeLock.class) {
                instance = new ScreenWakeLock(context);
            }
        }
        return instance;
    }

    private ScreenWakeLock(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold an Activity.
        this.context = (context instanceof App) ? context : context.getApplicationContext();
        initWakeLock();
    }

    @SuppressLint("InvalidWakeLockTag")
    public void  initWakeLock(){
        pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // 第一个参数：唤醒锁的级别与标志（屏幕高亮、获取时点亮屏幕、释放后保持一段时间），第二个参数：设置唤醒锁的名字标记
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,"ScreenOn");
        if (wakeLock != null) {
            // Without reference counting, one release undoes any number of acquires.
            wakeLock.setReferenceCounted(false);
        }
    }

    /**
     * 释放唤醒锁，关闭常亮
     */
    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * 获取唤醒锁，开启常亮
     */
    public void acquireWakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            // No timeout is given, so the screen stays on until releaseWakeLock is called.
            wakeLock.acquire();
        }
    }
}

package com.ixdavo.smarthome.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs only the last action posted within the delay: each post cancels the one still waiting.
 */
public class ActionDebouncer {

    public interface Action {
        void run();
    }

    private static ActionDebouncer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delay = 300;
    private Runnable pending;

    public static synchronized ActionDebouncer getInstance() {
        if (instance == null) {
            instance = new ActionDebouncer();
        }
        return instance;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void post(Action action) {
        cancel();
        pending = () -> {
            pending = null;
            action.run();
        };
        handler.postDelayed(pending, delay);
    }

    /**
     * Drops the waiting action.
     */
    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /**
     * Drops the waiting action and the shared instance.
     */
    public void release() {
        cancel();
        synchronized (ActionDebouncer.class) {
            instance = null;
        }
    }
}

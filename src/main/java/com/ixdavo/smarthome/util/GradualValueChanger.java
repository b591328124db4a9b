/*
 * Counts down with one Runnable that re-posts itself on the main-thread Handler; a local
 * one-element array carries the value from tick to tick, and the tick field lets stop() or a new
 * start() cancel the pending tick.
 */
package com.ixdavo.smarthome.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts a value down on the main thread: start(total, step) reports total at once, then every
 * step seconds the value less step, and finish when it reaches 0.
 */
public class GradualValueChanger {

    public interface StepListener {
        void onStart(int value);

        void onProgress(int value);

        void onFinish(int value);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void start(int total, int step, StepListener listener) {
        // A new count cancels any earlier one, so only one tick is pending at a time.
        stop();
        final int stepSeconds = Math.max(step, 1);
        final int[] value = {total};
        if (listener != null) {
            listener.onStart(total);
        }
        tick = new Runnable() {
            @Override
            public void run() {
                // With total 10 and step 3: onStart(10), then onProgress(7), onProgress(4),
                // onProgress(1), and the fourth tick reaches -2 and reports onFinish(0).
                value[0] -= stepSeconds;
                if (value[0] <= 0) {
                    tick = null;
                    if (listener != null) {
                        listener.onFinish(0);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onProgress(value[0]);
                }
                handler.postDelayed(this, stepSeconds * 1000L);
            }
        };
        handler.postDelayed(tick, stepSeconds * 1000L);
    }

    public void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}

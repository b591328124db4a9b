/*
 * Builds a configurable dialog through a nested builder and can close it on its own after a
 * countdown. The builder writes settings straight into a private instance. build() turns them into
 * a Dialog with window size, gravity, animation and outside-touch behavior, and starts the
 * countdown right there, so the countdown begins at build time, not at show(). show() then
 * displays the built dialog and reports onShow. Closing through dismiss() or when the countdown
 * ends cancels the timer and reports onDismiss. Ticks and the finish go to an optional timer
 * listener.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class AutoDismissDialog {
    private Dialog dialog;

    /**
     * Zero for width or height means WRAP_CONTENT in create().
     */
    private int width;
    private int height;
    private boolean cancelableOutside = false;
    /**
     * With this at zero and no content view, create() returns null, and so does build().
     */
    private int layoutResId = 0;
    /**
     * Only TOP or BOTTOM are kept as given; any other nonzero value becomes CENTER, and zero
     * leaves the theme's gravity.
     */
    private int gravity;
    private View contentView;
    private int themeResId;
    private boolean hasCustomPosition;
    private int offsetX;
    private int offsetY;
    private int windowAnimations;
    private boolean countdownEnabled = false;
    /**
     * In milliseconds; a timer runs only when countdown is enabled and this is above zero, so -1
     * keeps it off.
     */
    private long countdownMillis = -1;
    private OnDialogDismissListener dismissListener;
    private OnTimerListener timerListener;

    public void setTimerListener(OnTimerListener listener) {
        timerListener = listener;
    }

    public void setDismissListener(OnDialogDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnTimerListener {
        void onTimerFinish();

        void onTimerTick(long ms);
    }

    public interface OnDialogDismissListener {
        void onShow();

        void onDismiss();
    }

    private AutoDismissDialog(int themeResId) {
        this.themeResId = themeResId;
    }

    /**
     * A dialog already on screen is dismissed and shown again; the countdown is not restarted
     * here. Before a build, dialog is null and this does nothing.
     */
    public AutoDismissDialog show() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
            if (dismissListener != null) {
                dismissListener.onShow();
            }
        }
        return this;
    }

    private AutoDismissDialog create(Context context) {
        WindowManager.LayoutParams params;
        // A content view set beforehand takes priority over the layout id; setLayoutRes clears it,
        // so the newer layout id wins.
        if (contentView == null) {
            if (layoutResId == 0) {
                return null;
            }
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        }
        if (themeResId != 0) {
            dialog = new Dialog(context, themeResId);
        } else {
            dialog = new Dialog(context);
        }
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            params = window.getAttributes();
            if (width != 0) {
                params.width = width;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (height != 0) {
                params.height = height;
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (gravity != 0) {
                // Example: Gravity.LEFT is neither TOP nor BOTTOM, so it becomes CENTER.
                if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
                    params.gravity = gravity;
                } else {
                    params.gravity = Gravity.CENTER;
                }
            }
            // Runs after the gravity block, so a custom position replaces whatever gravity was
            // chosen above.
            if (hasCustomPosition) {
                // x/y are applied relative to the top-left corner
                params.gravity = Gravity.START | Gravity.TOP;
                params.x = offsetX;
                params.y = offsetY;
            }
            if (windowAnimations != 0) {
                params.windowAnimations = windowAnimations;
            }
            window.setAttributes(params);
        }
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The timer is cancelled only if the dialog is not showing by the time this
                // callback runs, so a dialog shown again in between keeps its countdown.
                if (!isShowing()) {
                    cancelTimer();
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        // Example: build with 5000 ms, then call show() 2 s later; only about 4.5 s of the
        // countdown remain once the 1.5 s margin is added.
        if (countdownEnabled && countdownMillis > 0) {
            if (countdownTimer == null) {
                countdownTimer = new DismissTimer(countdownMillis, 1000);
            }
            // Cancel before start so an existing timer restarts from its full length.
            countdownTimer.cancel();
            countdownTimer.start();
        }
        return this;
    }

    private DismissTimer countdownTimer;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cancelled directly as well, because the dismiss callback skips cancelling if the dialog
        // is showing again.
        cancelTimer();
    }

    private void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Nulled so the next create() builds a fresh timer with the current countdown length.
            countdownTimer = null;
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public View getContentView() {
        return contentView;
    }

    private class DismissTimer extends CountDownTimer {
        private DismissTimer(long millisInFuture, long countDownInterval) {
            // extra 1.5 s margin before the timeout fires
            super(millisInFuture + 1500, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (timerListener != null) {
                timerListener.onTimerTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // The timer listener hears the finish before the dialog closes; the check below skips
            // dismiss if the dialog was already closed.
            if (timerListener != null) {
                timerListener.onTimerFinish();
            }
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public static class Builder {
        private AutoDismissDialog helper;

        public Builder(int themeResId) {
            helper = new AutoDismissDialog(themeResId);
        }

        public Builder setLayoutRes(int resLayoutId) {
            helper.layoutResId = resLayoutId;
            // Clears any earlier content view so create() inflates this layout.
            helper.contentView = null;
            return this;
        }

        public Builder setWindowAnimations(int windowAnimations) {
            helper.windowAnimations = windowAnimations;
            return this;
        }

        public Builder setSize(int width, int height) {
            helper.width = width;
            helper.height = height;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelable) {
            helper.cancelableOutside = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            helper.gravity = gravity;
            return this;
        }

        public AutoDismissDialog build(Context context) {
            return helper.create(context);
        }

        /**
         * delay is in milliseconds and is only used when build() runs; enable false or delay of
         * zero or less means no timer.
         */
        public Builder setCountdown(boolean enable, long delay) {
            helper.countdownEnabled = enable;
            helper.countdownMillis = delay;
            return this;
        }
    }
}

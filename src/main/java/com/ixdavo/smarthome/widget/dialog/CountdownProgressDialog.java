/*
 * Shows a non-cancelable percentage dialog that closes itself with a timeout report when progress
 * stops arriving. Each setProgress call updates the bar and text, reports the value, and restarts
 * a timer. Reaching the bar's maximum stops the timer and reports completion without closing. If
 * the timer runs out, the timeout is reported and the dialog closed. No timer runs until
 * setCountdownMillis has a positive value.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.ProgressStatusBinding;

public class CountdownProgressDialog extends Dialog {
    private ProgressStatusBinding binding;
    private DismissTimer timer;
    /**
     * In milliseconds; -1 leaves the timeout off.
     */
    private long countdownMillis = -1;
    private OnProgressListener progressListener;

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private class DismissTimer extends CountDownTimer {
        private DismissTimer(long millisInFuture, long countDownInterval) {
            // extra 1.5 s margin before the timeout fires
            super(millisInFuture + 1500, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (progressListener != null) {
                progressListener.onTimeout();
            }
            // Skips dismiss when the dialog is already closed.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Used only when a timer is created in startTimer; an existing timer keeps its old length
     * until it is cancelled and nulled.
     */
    public void setCountdownMillis(long delay) {
        countdownMillis = delay;
    }

    private void startTimer() {
        if (countdownMillis > 0) {
            if (timer == null) {
                timer = new DismissTimer(countdownMillis, 1000);
            }
            // Cancel then start resets the countdown to its full length, so each progress update
            // pushes the timeout back.
            timer.cancel();
            timer.start();
        }
    }

    public interface OnProgressListener {
        void onTimeout();

        void onProgress(int progress);

        void onComplete();
    }

    public CountdownProgressDialog setProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelled after closing, so a later timeout cannot fire after a manual close.
        cancelTimer();
    }

    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
        // Example: progress 42 shows as "42%".
        binding.statusText.setText(progress + "%");
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
        // Runs before the maximum check, so the final update also starts a timer that the next
        // lines cancel at once.
        startTimer();
        // Example: with a max of 100, setProgress(100) reports onProgress, then onComplete, and
        // leaves the dialog open.
        if (progress >= binding.progressBar.getMax()) {
            cancelTimer();
            if (progressListener != null) {
                progressListener.onComplete();
            }
        }
    }

    public CountdownProgressDialog(Context context) {
        super(context, R.style.DialogStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), com.ixdavo.ifationhome.R.layout.dialog_common_progress, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}

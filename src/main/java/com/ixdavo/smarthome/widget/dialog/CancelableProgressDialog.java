/*
 * Shows a progress dialog that the back key and outside taps cannot close; tapping its title
 * closes it and then reports a cancel. It starts in indeterminate mode. Callers switch it to
 * determinate and push values through setProgress, and change the subtitle through either message
 * setter.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.MarkProgressBinding;

public class CancelableProgressDialog extends Dialog {
    private MarkProgressBinding binding;
    private OnCancelClickListener cancelListener;

    public CancelableProgressDialog(Context context) {
        super(context, R.style.DialogStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), com.ixdavo.ifationhome.R.layout.dialog_progress, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        // With back and outside touches both blocked, the title tap or a call from code are the
        // only ways to close it.
        setCancelable(false);
        setIndeterminate(true);
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public int getProgress() {
        return binding.progressView.getProgress();
    }

    public CancelableProgressDialog setIndeterminate(boolean indeterminate) {
        // Sets the layout's loading variable; what it shows or hides is defined in the layout.
        binding.setLoading(indeterminate);
        return this;
    }

    public CancelableProgressDialog setCancelListener(OnCancelClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public void setProgress(int progress) {
        binding.progressView.setProgress(progress);
    }

    public void setMessage(String message) {
        binding.subtitleText.setText(message);
    }

    /**
     * Same effect as setMessage but returns this for chaining.
     */
    public CancelableProgressDialog withMessage(String message) {
        binding.subtitleText.setText(message);
        return this;
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}

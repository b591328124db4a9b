/*
 * Dialog that hosts a LoadingView and ties its animation to the dialog's lifetime. show() reveals
 * and starts the view after a 200 ms delay, while dismiss() and detaching from the window stop it.
 * The binding is inflated in onCreate, so methods that touch it need the dialog to have been shown
 * first.
 */
package com.ixdavo.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.base.databinding.LoadingLayoutBinding;

public class LoadDialog extends Dialog {
    private LoadingLayoutBinding binding;

    public LoadDialog(Context context) {
        super(context, R.style.LoadDialogStyle);

    }

    public LoadDialog(Context context, boolean isCancelable) {
        super(context, R.style.DialogStyle);
        setCancelable(isCancelable);
    }

    public void setLoadText(String text) {
        binding.loadingView.setLoadText(text);
    }

    @Override
    public void dismiss() {
        binding.loadingView.stop();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_loading_view, null, false);

        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also stops the animators when the window goes away without dismiss().
        binding.loadingView.stop();
    }

    @Override
    public void show() {
        super.show();
        try {
            // The view is hidden first so a load that finishes within 200 ms never flashes the
            // spinner. The isShowing check skips starting it if the dialog was dismissed in the
            // meantime.
            binding.loadingView.setVisibility(View.INVISIBLE);
            binding.loadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        binding.loadingView.setVisibility(View.VISIBLE);
                        binding.loadingView.start();
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

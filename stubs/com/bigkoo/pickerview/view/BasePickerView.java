/*
 * Stand-in for the Android-PickerView library (not served by Maven Central): a picker shown as
 * a bottom dialog whose content is the caller's custom layout with the picker's wheels below.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * Places the optional custom layout above a row of wheels and shows both in a bottom Dialog made
 * on the first show() and reused after that. The library attaches a non-dialog picker to the
 * activity's own views, but this stub always uses a Dialog.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout content;
    protected final LinearLayout wheels;
    protected View customView;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(customView);
            if (customListener != null) {
                customListener.customLayout(customView);
            }
        }
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.setOnDismissListener(d -> {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            });
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public View getCustomView() {
        return customView;
    }
}

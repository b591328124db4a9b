/*
 * Shows a two-field entry dialog and, on confirm, checks that both trimmed fields hold text before
 * passing them to a submit callback. The confirm button hides the keyboard and reads the first
 * field as the description and the second as the phone number. It stops with a toast at the first
 * empty field; otherwise it calls the listener and closes. The cancel button runs the cancel
 * callback when one is held, then closes.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.util.ToastUtils;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.AbstractEditDialogBinding;
import com.ixdavo.smarthome.util.CommonUtils;

public class AddUserDialog extends Dialog {
    private AbstractEditDialogBinding binding;
    private OnSubmitListener submitListener;

    public AddUserDialog(Context context) {
        super(context, R.style.PromptDialog);
        // Inflated with no parent, so the binding's root becomes the whole content view set on the
        // next line.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), com.ixdavo.ifationhome.R.layout.dialog_add_user, null, false);
        setContentView(binding.getRoot());

        binding.tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        binding.tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any validation return, so it goes away even when a
                // prompt toast is shown and the dialog stays open.
                CommonUtils.hideKeyboard(binding.getRoot());
                // Trimmed, so a field of only spaces counts as empty.
                String desc = binding.etFirst.getText().toString().trim();
                String mobile = binding.etSecond.getText().toString().trim();
                // Checks run in field order, so with both fields empty only the name prompt
                // appears.
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showToast(context.getString(R.string.lock_user_name_tip));
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(context.getString(R.string.lock_user_phone_tip));
                    return;
                }
                if (submitListener != null) {
                    submitListener.onSubmit(desc, mobile);
                }
                // Closes even when no submit listener is set, in which case the entered text is
                // dropped.
                dismiss();
            }
        });
    }

    /**
     * Returns this so the setter can be chained, e.g. straight into show().
     */
    public AddUserDialog setOnSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
        return this;
    }

    public interface OnSubmitListener {
        void onSubmit(String desc, String mobile);
    }

    private OnCancelListener cancelListener;

    public interface OnCancelListener {
        void onCancel();
    }
}

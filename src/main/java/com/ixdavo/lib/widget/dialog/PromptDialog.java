/*
 * Configurable prompt dialog built with chained setters that return this. dialogType picks the
 * layout in the constructor: 1 hides tvNegative, 2 shows one input, 3 shows two inputs, and any
 * other value shows neither input. Button clicks run the stored listeners. show() can start a
 * countdown that dismisses the dialog and then notifies timeoutListener, and the dismiss listener
 * cancels that countdown.
 */
package com.ixdavo.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import app.util.Logger;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.base.databinding.DialogInputBinding;

public class PromptDialog extends Dialog {
    private int dialogType;
    private long timeoutMillis;
    /**
     * Created only in show(), and only when timeoutMillis is positive; otherwise null.
     */
    private CountDownTimer countDownTimer;
    private DialogInputBinding binding;
    private PositiveListener positiveListener;
    private TimeoutListener timeoutListener;
    private NegativeListener negativeListener;

    public PromptDialog(Context context) {
        this(context, 0);
    }

    // 取消键盘显示
    public void hideKeyboard(View et) {
        // The view's window token identifies which window's soft keyboard to hide.
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * is cancel
     */
    public PromptDialog cancelable(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    /**
     * cancel on touch out side
     */
    public PromptDialog canceledOnOutsideTouch(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PromptDialog(Context context, int dialogType) {
        super(context, R.style.PromptDialog);
        this.dialogType = dialogType;

        // Content is inflated here rather than in onCreate, so every setter can use binding right
        // after construction.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_prompt_layout, null, false);
        setContentView(binding.getRoot());
        binding.etInput.setVisibility(View.GONE);
        binding.etInput2.setVisibility(View.GONE);
        if (dialogType == 1) {
            binding.tvNegative.setVisibility(View.GONE);//确定按钮
        } else if (dialogType == 2) {
            binding.etInput.setVisibility(View.VISIBLE);
        } else if (dialogType == 3) {
            binding.etInput.setVisibility(View.VISIBLE);
            binding.etInput2.setVisibility(View.VISIBLE);
        }

        // tvNegative runs positiveListener and then always dismisses. setPositiveButton sets both
        // that listener and this view's text.
        binding.tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null) {
                    positiveListener.onPositiveClick();
                }
                dismiss();
            }
        });
        // tvPositive runs negativeListener. For input types 2 and 3 it only hides the keyboard and
        // leaves the dialog open, so closing is left to the listener or another action. Other
        // types dismiss here.
        binding.tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeListener != null) {
                    negativeListener.onNegativeClick();
                }
                if (dialogType == 2 || dialogType == 3) {
                    hideKeyboard(binding.etInput);
                } else {
                    dismiss();
                }
            }
        });

        // A dialog keeps one dismiss listener, so a later setOnDismissListener call replaces this
        // one and the countdown would no longer be cancelled on dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (countDownTimer != null) countDownTimer.cancel();
            }
        });
    }

    /**
     * Inputs are returned trimmed, so "  ab " gives "ab" and an all-space entry gives an empty
     * string.
     */
    public String getSubInputText() {
        return binding.etInput2.getText().toString().trim();
    }

    public String getInputText() {
        return binding.etInput.getText().toString().trim();
    }

    public PromptDialog setContentGravity(int gravity) {
        binding.tvMessage.setGravity(gravity);
        return this;
    }

    /**
     * Passing true hides the message with GONE; false makes it visible.
     */
    public PromptDialog setMessageHidden(boolean visibility) {
        binding.tvMessage.setVisibility(visibility ? View.GONE : View.VISIBLE);
        return this;
    }

    public PromptDialog setTimeoutSeconds(long seconds) {
        // Read only when show() runs, so it must be set beforehand. 0 or a negative value means no
        // countdown; for example, 30 gives 30000 ms.
        this.timeoutMillis = seconds * 1000;
        return this;
    }

    public PromptDialog setSubInputHint(String hint) {
        binding.etInput2.setHint(hint);
        return this;
    }

    public PromptDialog setInputHint(String hint) {
        binding.etInput.setHint(hint);
        return this;
    }

    public PromptDialog setInputMaxLength(int maxLength) {
        // Replaces every existing filter on etInput with a single length limit.
        binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public PromptDialog setPasswordMode(boolean visible) {
        // false leaves the current input type unchanged rather than switching back to plain text.
        if (visible) {
            binding.etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return this;
    }

    public PromptDialog setInputText(String hint) {
        binding.etInput.setText(hint);
        return this;
    }

    public PromptDialog setMessage(String message) {
        binding.tvMessage.setText(message);
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (timeoutMillis > 0) {
            // Ticks once per second and only logs the remaining whole seconds. Each show() call
            // with a timeout builds a fresh timer in countDownTimer.
            countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
                @Override
                public void onTick(long l) {
                    Logger.logInfo("time = " + (l / 1000));
                }

                @Override
                public void onFinish() {
                    // Dismissal comes first, so the timeout listener runs with the dialog already
                    // closed.
                    dismiss();
                    if (timeoutListener != null) {
                        timeoutListener.onTimeout();
                    }
                }
            }.start();
        }
    }


    public PromptDialog setPositiveListener(PositiveListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public PromptDialog setPositiveButton(String btnText, PositiveListener positiveListener) {
        binding.tvNegative.setText(btnText);
        this.positiveListener = positiveListener;
        return this;
    }

    public PromptDialog setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
        return this;
    }

    public PromptDialog setNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public PromptDialog setNegativeButton(String btnText, NegativeListener negativeListener) {
        binding.tvPositive.setText(btnText);
        this.negativeListener = negativeListener;
        return this;
    }

    public PromptDialog setDescription(String content) {
        // Empty or null text hides the title, but non-empty text does not make a hidden title
        // visible again.
        if (TextUtils.isEmpty(content)) {
            binding.tvTitle.setVisibility(View.GONE);
        }
        binding.tvTitle.setText(content);
        return this;
    }


    public interface PositiveListener {
        void onPositiveClick();
    }

    public interface NegativeListener {
        void onNegativeClick();
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}

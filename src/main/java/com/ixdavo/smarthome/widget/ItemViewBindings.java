/*
 * Static binding helpers that find child views by id inside the item widgets and push text, hints,
 * enabled state and click callbacks into them. bindTextChanged and getEditTextValue form a two-way
 * text binding. The watcher signals the InverseBindingListener, the binding reads the text back
 * through getEditTextValue, and bindEditText writes model values in only when they differ.
 */
package com.ixdavo.smarthome.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import app.binding.ConditionalCallback;

import com.ixdavo.ifationhome.R;

public class ItemViewBindings {
    public static void bindTextChanged(ItemEditTextView editTextView, ConditionalCallback<String> consumer, InverseBindingListener bindingListener) {
        EditText et = editTextView.findViewById(R.id.et_edit_text);
        // Each call replaces the watcher added by the previous call. The watcher also fires for
        // changes made in code, including those from bindEditText.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (bindingListener != null) {
                    bindingListener.onChange();
                }
                if (consumer != null) {
                    // Both callbacks may be null, and each is skipped on its own.
                    consumer.accept(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The current watcher is stored as a tag on the EditText, keyed by the field's own view
        // id. A later call can then find and remove it instead of stacking a second watcher.
        Object oldWatcher = et.getTag(R.id.et_edit_text);
        if (oldWatcher instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        et.setTag(R.id.et_edit_text, watcher);
        et.addTextChangedListener(watcher);
    }

    public static String getEditTextValue(ItemEditTextView itemEditTextView) {
        EditText et = itemEditTextView.findViewById(R.id.et_edit_text);
        return et.getText().toString();
    }

    public static void bindItemCenterText(ItemTextView itemTextView, String string) {
        TextView tvCenter = itemTextView.findViewById(R.id.tv_item_center);
        tvCenter.setText(string);
    }

    public static void bindEditText(ItemEditTextView etv, String string) {
        EditText et = etv.findViewById(R.id.et_edit_text);
        String value = et.getText().toString();
        // Skipping equal text avoids a setText that would fire the watcher and move the cursor
        // each time the model echoes the typed value back.
        if (!value.equals(string)) {
            et.setText(string);
            // After the text is replaced, the cursor goes to its end; setting "abc" leaves the
            // selection at 3.
            et.setSelection(et.length());
        }
    }

    public static void bindEditEnabled(ItemEditTextView etv, boolean enabled) {
        EditText et = etv.findViewById(R.id.et_edit_text);
        et.setEnabled(enabled);
    }

    public static void bindEditHint(ItemEditTextView etv, String string) {
        EditText et = etv.findViewById(R.id.et_edit_text);
        et.setHint(string);
    }

    public static void bindItemName(ItemTextView itemTextView, String name) {
        TextView tvName = itemTextView.findViewById(R.id.tv_item_name);
        tvName.setText(name);
    }

    /**
     * The null check sits inside the click handler, so a null listener still installs a handler
     * that does nothing on tap.
     */
    public static void bindImageClick(ImageTextView imageTextView, ConditionalCallback listener) {
        imageTextView.setOnIvClickListener(new ImageTextView.ClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
    }

    /**
     * Same pattern as bindImageClick, applied to the item's right-hand image.
     */
    public static void bindRightImageClick(ItemTextView itemTextView, ConditionalCallback listener) {
        itemTextView.setOnRightImageClickListener(new ItemTextView.RightImageClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
    }

    public static void bindRightText(ItemTextView itemTextView, String text) {
        TextView tv = itemTextView.findViewById(R.id.tv_item_right);
        tv.setText(text);
    }
}

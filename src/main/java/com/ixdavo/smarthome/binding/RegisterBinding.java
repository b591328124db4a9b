/*
 * Holds the views of the account registration UI: a submit button, a custom edit item, their
 * LinearLayout and a tip text. The constructor stores them after the parent binding is set up.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.login.viewmodel.RegisterViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;

/**
 * 账号注册UI
 */
public abstract class RegisterBinding extends ViewDataBinding {
    public final Button submitButton;
    /**
     * A custom widget used for text entry, not a plain EditText.
     */
    public final ItemEditTextView itemEdit;
    public final LinearLayout layout;
    public final TextView tipText;

    /**
     * Protected view model slot for subclasses; this class never assigns it.
     */
    protected RegisterViewModel viewModel;

    protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, ItemEditTextView itemEdit,
                              LinearLayout layout, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.itemEdit = itemEdit;
        this.layout = layout;
        this.tipText = tipText;
    }
}

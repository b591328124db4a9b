/*
 * Exposes an input field, its container and three text views of one layout as public final fields;
 * it declares no bound variable and no abstract setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditLayoutBinding extends ViewDataBinding {
    public final EditText inputView;
    public final LinearLayout inputContainer;
    public final TextView titleView;
    public final TextView hintView;
    public final TextView actionView;

    protected EditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText inputView, LinearLayout inputContainer, TextView titleView, TextView hintView,
                                TextView actionView) {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputView = inputView;
        this.inputContainer = inputContainer;
        this.titleView = titleView;
        this.hintView = hintView;
        this.actionView = actionView;
    }
}

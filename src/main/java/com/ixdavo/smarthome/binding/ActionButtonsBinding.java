/*
 * Holds direct references to four buttons and an image view of one inflated layout, so callers can
 * reach them without a view lookup. A subclass locates the views and passes them to the protected
 * constructor, which hands the binding component, root and observed-field count to ViewDataBinding
 * first and then fixes each reference once.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public final android.widget.Button buttonFirst;
    public final android.widget.Button buttonSecond;
    public final android.widget.Button buttonThird;
    public final android.widget.Button buttonFourth;
    public final android.widget.ImageView iconView;

    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonFirst
        , android.widget.Button buttonSecond
        , android.widget.Button buttonThird
        , android.widget.Button buttonFourth
        , android.widget.ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.iconView = iconView;
    }
}

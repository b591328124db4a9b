/*
 * Pairs an icon and a text label under one root as two final fields, set once by the protected
 * constructor and carrying no view model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTabImageBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;

    protected LayoutTabImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}

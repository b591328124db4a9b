/*
 * Abstract binding base that keeps the icon and text views as final fields.
 * LayoutImageStatusTextViewBindingImpl supplies them from bindings slots 1 and 2.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Icon and label pair, with no view model or variables.
 */
public abstract class LayoutImageStatusTextViewBinding extends ViewDataBinding {

    /**
     * The fields are assigned only after super returns, so the base constructor cannot read them.
     */
    protected LayoutImageStatusTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon,
        TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    public final ImageView ivIcon;

    public final TextView tvText;

}

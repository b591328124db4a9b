/*
 * Abstract data binding for a compound view layout with two images around a title text, stored as
 * public final fields from positional constructor arguments; no view model is declared.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutImageTextImageViewBinding extends ViewDataBinding {

    public final ImageView ivFirst;

    public final ImageView ivSecond;

    public final TextView tvTitle;

    protected LayoutImageTextImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFirst, ImageView ivSecond, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.tvTitle = tvTitle;
    }
}

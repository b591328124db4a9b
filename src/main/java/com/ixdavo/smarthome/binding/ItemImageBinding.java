/*
 * Holds the views of a list item layout: an image, a text label, its ConstraintLayout and a
 * divider. Each is set once in the constructor after the parent binding is set up.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout layout;
    public final TextView textView;
    /**
     * Typed as a plain View because it only draws a separator.
     */
    public final View divider;

    protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
                               ConstraintLayout layout, TextView textView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.layout = layout;
        this.textView = textView;
        this.divider = divider;
    }
}

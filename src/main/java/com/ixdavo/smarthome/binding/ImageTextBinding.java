/*
 * Holds two images, a text view and the ConstraintLayout that contains them for a reusable
 * image-and-text layout. Each view is stored in a final field once the parent binding is given the
 * component, root and local field count.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ConstraintLayout layout;
    public final TextView textView;

    /**
     * The subclass must pass the views in this order; every field is final and cannot be replaced
     * later.
     */
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView1, ImageView imageView2,
                               ConstraintLayout layout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.layout = layout;
        this.textView = textView;
    }
}

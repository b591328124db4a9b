/*
 * Keeps two ImageView references for a bound view as public final fields, which a subclass assigns
 * once through the protected constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewPairBinding extends ViewDataBinding {
    public final ImageView iconLeft;
    public final ImageView iconRight;

    protected ImageViewPairBinding(Object component, View view,
                                   int localFieldCount, ImageView left, ImageView right) {
        // Java requires the superclass to receive the component, root view and local field count
        // before either icon field is set.
        super(component, view, localFieldCount);
        iconLeft  = left;
        iconRight = right;
    }
}

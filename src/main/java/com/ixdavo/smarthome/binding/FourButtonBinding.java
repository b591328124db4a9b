/*
 * Abstract binding that exposes four Buttons and one ImageView for a layout. Unlike most bindings
 * here, it holds no view model or fragment reference.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FourButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonFirst, buttonSecond, buttonThird, buttonFourth;
    @NonNull
    public final ImageView imageView;

    /**
     * Positional arguments: the four Buttons share a type, so their order alone decides which
     * field each lands in. The int is passed to ViewDataBinding as its observed-field count.
     */
    protected FourButtonBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, Button buttonFirst, Button buttonSecond, Button buttonThird, Button buttonFourth, ImageView imageView) {
        super(componentRef, root, layoutId);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.imageView = imageView;
    }
}

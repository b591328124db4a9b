/*
 * Abstract data binding for a card item layout holding two images, a constraint container, a row
 * and three text views; it declares no view model, so binding its views is left to whoever holds
 * the fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final ImageView ivFirst;

    public final ImageView ivSecond;

    public final ConstraintLayout constraintLayout;

    public final LinearLayout layout;

    public final TextView tvFirst;

    public final TextView tvSecond;

    public final TextView tvThird;

    /**
     * Stores the views in the order given; same-typed parameters such as the two images and three
     * texts must be passed in this order by subclasses.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFirst, ImageView ivSecond, ConstraintLayout constraintLayout, LinearLayout layout, TextView tvFirst, TextView tvSecond, TextView tvThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.constraintLayout = constraintLayout;
        this.layout = layout;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }
}

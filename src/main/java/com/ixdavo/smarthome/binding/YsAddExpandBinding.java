/*
 * Holds the views of an expandable add screen: two images, two ConstraintLayouts and five text
 * views. The constructor stores each view in a final field after the parent binding is set up, and
 * a protected view model slot is left for subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddExpandViewModel;

/**
 * Fields are grouped by type, and the constructor takes them in the same order.
 */
public abstract class YsAddExpandBinding extends ViewDataBinding {
    /**
     * Two images, likely one in each ConstraintLayout below.
     */
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    /**
     * Five labels numbered in argument order; nothing here ties a label to a layout.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    /**
     * Protected view model slot that this class never assigns.
     */
    protected YsAddExpandViewModel viewModel;

    /**
     * Arguments of the same type sit next to each other, so swapping two of them would compile but
     * bind the wrong view.
     */
    protected YsAddExpandBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView1, ImageView imageView2,
                                 ConstraintLayout layout1, ConstraintLayout layout2, TextView textView1, TextView textView2, TextView textView3,
                                 TextView textView4, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }
}

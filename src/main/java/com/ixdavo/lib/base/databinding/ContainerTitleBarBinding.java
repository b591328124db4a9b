/*
 * Abstract holder for the views of a title-bar container layout, exposed as final public fields. A
 * subclass resolves the views from the inflated root and passes them to this constructor, which
 * hands the binding component, root and observable-field count on to ViewDataBinding.
 */
package com.ixdavo.lib.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.widget.titlebar.TitleBar;

public abstract class ContainerTitleBarBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final LinearLayout linearLayout;
    public final View linearView;
    public final TitleBar titleBar;

    /**
     * The view parameters come in alphabetical order of field name, not in the subclass's slot
     * order. _localFieldCount is the number of observable fields watched, and the subclass passes
     * 0.
     */
    protected ContainerTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FrameLayout containerLayout, LinearLayout linearLayout,
                                       View linearView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.linearLayout = linearLayout;
        this.linearView = linearView;
        this.titleBar = titleBar;
    }
}

/*
 * Holds a progress view, its LinearLayout and a title and subtitle text. A subclass must supply
 * setLoading, which drives the loading state.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.MarkProgressView;

public abstract class MarkProgressBinding extends ViewDataBinding {
    public final MarkProgressView progressView;
    public final LinearLayout layout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * A boxed Boolean, so it can be null until setLoading is called.
     */
    protected Boolean loading;

    protected MarkProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, MarkProgressView progressView,
                                  LinearLayout layout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Subclasses store the value and schedule a rebind so the views reflect it.
     */
    public abstract void setLoading(Boolean loading);
}

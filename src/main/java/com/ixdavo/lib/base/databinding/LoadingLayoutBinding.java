/*
 * Abstract holder for a loading layout: a root LinearLayout and a LoadingView, stored by the
 * constructor as final public fields.
 */
package com.ixdavo.lib.base.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.widget.LoadingView;

public abstract class LoadingLayoutBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final LoadingView loadingView;

    /**
     * The subclass passes the root from slot 0 and the LoadingView from slot 1.
     */
    protected LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout root, LoadingView loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.loadingView = loadingView;
    }
}

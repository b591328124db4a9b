/*
 * Abstract binding that exposes a single RefreshListView in a final field and declares no variable
 * fields; RefreshListViewBinding below has the same shape.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final RefreshListView refreshListView;

    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, RefreshListView refreshListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshListView = refreshListView;
    }
}

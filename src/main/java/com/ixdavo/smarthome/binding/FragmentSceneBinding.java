/*
 * Holds the refresh list view of a scene fragment layout, set once in the constructor after the
 * parent binding gets the component, root and local field count.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public abstract class FragmentSceneBinding extends ViewDataBinding {
    public final RefreshListView refreshListView;

    protected FragmentSceneBinding(Object _bindingComponent, View _root, int _localFieldCount, RefreshListView refreshListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshListView = refreshListView;
    }
}

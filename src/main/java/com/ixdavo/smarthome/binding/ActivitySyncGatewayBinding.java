/*
 * Holds the refresh list view of a gateway sync layout, set once in the constructor after the
 * parent binding gets the component, root and local field count.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public abstract class ActivitySyncGatewayBinding extends ViewDataBinding {
    public final RefreshListView refreshList;

    protected ActivitySyncGatewayBinding(Object _bindingComponent, View _root, int _localFieldCount, RefreshListView refreshList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshList = refreshList;
    }
}

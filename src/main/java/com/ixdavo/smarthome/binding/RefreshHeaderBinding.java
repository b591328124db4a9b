/*
 * Binding base for a pull-to-refresh list that exposes a MaterialHeader, the list and the
 * enclosing SmartRefreshLayout from the SmartRefreshLayout library. It declares no variables, view
 * model or setters, so it only carries view references.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshHeaderBinding extends ViewDataBinding {

    protected RefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialHeader header,
        RecyclerListView listView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    public final MaterialHeader header;

    public final RecyclerListView listView;

    public final SmartRefreshLayout refreshLayout;

}

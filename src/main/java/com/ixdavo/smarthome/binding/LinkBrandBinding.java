/*
 * Holds the views of the brand list UI: an empty-state text, a nested controller binding, separate
 * brand and model lists, and a side bar. The constructor stores them after the parent binding is
 * set up.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkBrandViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.SideBar;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * 品牌列表UI
 */
public abstract class LinkBrandBinding extends ViewDataBinding {
    public final TextView emptyView;
    /**
     * A nested binding for an included layout, so its own views are reached through it.
     */
    public final BaseControllerBinding contentBinding;
    public final RecyclerListView brandList;
    public final RecyclerListView modelList;
    public final SideBar sideBar;

    /**
     * Protected view model slot for subclasses; this class never assigns it.
     */
    protected LinkBrandViewModel viewModel;

    protected LinkBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView,
                               BaseControllerBinding contentBinding, RecyclerListView brandList, RecyclerListView modelList, SideBar sideBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.contentBinding = contentBinding;
        this.brandList = brandList;
        this.modelList = modelList;
        this.sideBar = sideBar;
    }
}

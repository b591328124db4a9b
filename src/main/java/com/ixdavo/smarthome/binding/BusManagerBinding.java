/*
 * Abstract binding for a bus management screen holding a TabLayout and a RecyclerListView in final
 * fields, with a BusManagerViewModel field left for subclasses to assign; no setter exists in this
 * class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.setting.viewmodel.BusManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public abstract class BusManagerBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final RecyclerListView recyclerListView;
    protected BusManagerViewModel viewModel;

    protected BusManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, RecyclerListView recyclerListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.recyclerListView = recyclerListView;
    }

}

/*
 * Abstract binding holding one RecyclerListView in a final field and a RoomFragmentViewModel field
 * that subclasses assign, as no setter is declared here.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.RoomFragmentViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class RoomFragmentBinding extends ViewDataBinding {

    public final RecyclerListView recyclerListView;
    protected RoomFragmentViewModel viewModel;

    protected RoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerListView recyclerListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerListView = recyclerListView;
    }

}

/*
 * Abstract binding that exposes one RecyclerListView from its layout and keeps a view model slot
 * for the layout's expressions.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.FloorChooseViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class FloorChooseBinding extends ViewDataBinding {

    public final RecyclerListView recyclerList;

    protected FloorChooseBinding(Object bindingComponent, View rootView, int localFieldCount
            , RecyclerListView recyclerList
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.recyclerList = recyclerList;
    }

    /**
     * No setter here; a subclass assigns it.
     */
    protected FloorChooseViewModel viewModel;
}

/*
 * Abstract data binding for a reusable IR layout holding a constraint container and a
 * RecyclerListView, with a protected slot for the shared IR base view model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class IncludeIrRecyclerBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;

    public final RecyclerListView recyclerListView;

    protected IrBaseViewModel mViewModel;

    protected IncludeIrRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, RecyclerListView recyclerListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.recyclerListView = recyclerListView;
    }

    /**
     * Subclasses implement this to store the model; the base class declares no rebind behavior for
     * it.
     */
    public abstract void setViewModel(IrBaseViewModel viewModel);
}

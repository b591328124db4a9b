/*
 * Abstract binding for a layout with three RecyclerListView lists, stored as firstListView,
 * secondListView and thirdListView in the order given to the constructor, and a
 * FeibiUpdateViewModel field that subclasses assign.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiUpdateViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class FeibiUpdateBinding extends ViewDataBinding {

    public final RecyclerListView firstListView;
    public final RecyclerListView secondListView;
    public final RecyclerListView thirdListView;
    /**
     * No setter is declared here; subclasses assign it.
     */
    protected FeibiUpdateViewModel viewModel;

    protected FeibiUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerListView firstListView, RecyclerListView secondListView, RecyclerListView thirdListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstListView = firstListView;
        this.secondListView = secondListView;
        this.thirdListView = thirdListView;
    }

}

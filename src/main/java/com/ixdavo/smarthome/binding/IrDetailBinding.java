/*
 * Exposes a DeviceInfoView and a RecyclerListView of one layout as public final fields set once by
 * the protected constructor. It also holds a protected IrDetailViewModel slot that this class
 * never assigns, leaving it null until a subclass stores a model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrDetailViewModel;

public abstract class IrDetailBinding extends ViewDataBinding {

    protected IrDetailViewModel viewModel;
    public final com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView deviceInfo;
    public final com.ixdavo.smarthome.widget.refresh.RecyclerListView recyclerView;

    protected IrDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView deviceInfo
        , com.ixdavo.smarthome.widget.refresh.RecyclerListView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfo = deviceInfo;
        this.recyclerView = recyclerView;
    }
}

/*
 * Abstract binding for the device-type selection screen. It exposes one RecyclerListView and a
 * nullable SetDeviceTypeViewModel, which has no declared setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.add.viewmodel.SetDeviceTypeViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class SetDeviceTypeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerListView recyclerList;

    @Nullable
    protected SetDeviceTypeViewModel viewModel;

    /**
     * Passes the int to ViewDataBinding as its local field count, then keeps the list view in a
     * final field.
     */
    protected SetDeviceTypeBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, RecyclerListView recyclerList) {
        super(componentRef, root, layoutId);
        this.recyclerList = recyclerList;
    }

}

/*
 * Exposes the single list of the air box settings screen and a bindable SetAirBoxViewModel slot
 * that a subclass fills.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.setting.viewmodel.SetAirBoxViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class SetAirBoxBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerListView rvList;

    @Bindable
    protected SetAirBoxViewModel mViewModel;

    protected SetAirBoxBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerListView rvList) {
        super(bindingComponent, root, localFieldCount);
        this.rvList = rvList;
    }

}

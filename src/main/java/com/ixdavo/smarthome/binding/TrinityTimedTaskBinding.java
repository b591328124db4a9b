/*
 * Abstract data binding for the timed task layout, keeping its RecyclerListView and a switch row
 * as public final fields and holding a protected view model slot for a generated subclass.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityTimedTaskViewModel;
import com.ixdavo.smarthome.widget.SwitchItemView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class TrinityTimedTaskBinding extends ViewDataBinding {

    public final RecyclerListView recyclerListView;

    public final SwitchItemView switchItemView;

    protected TrinityTimedTaskViewModel mViewModel;

    protected TrinityTimedTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerListView recyclerListView, SwitchItemView switchItemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerListView = recyclerListView;
        this.switchItemView = switchItemView;
    }
}

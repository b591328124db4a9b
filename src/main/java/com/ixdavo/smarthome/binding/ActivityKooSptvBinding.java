/*
 * Abstract data binding for a layout with one RecyclerListView; a generated subclass passes that
 * view to the constructor, which keeps it in a public final field beside a protected slot for the
 * brand view model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class ActivityKooSptvBinding extends ViewDataBinding {

    public final RecyclerListView recyclerListView;

    protected KooBrandViewModel mViewModel;

    protected ActivityKooSptvBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerListView recyclerListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerListView = recyclerListView;
    }
}

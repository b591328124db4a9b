/*
 * Abstract binding that keeps one RecyclerListView, supplied by a generated subclass constructor,
 * and a KooBrandViewModel field that subclasses may assign.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * Single-list binding with a KooBrandViewModel slot for subclasses.
 */
public abstract class ActivityKooBrandIptvBinding extends ViewDataBinding {

    public final RecyclerListView listView;
    /**
     * Null until a subclass assigns it; this class never reads it.
     */
    protected KooBrandViewModel viewModel;

    protected ActivityKooBrandIptvBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerListView listView) {
        // The local field count sizes the base class's observable slots; the shown subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

}

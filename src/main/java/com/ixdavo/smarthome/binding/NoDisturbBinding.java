/*
 * Holds the list view for the do-not-disturb mode screen, plus a view model slot for subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.sensor.viewmodel.NoDisturbViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * 免扰模式
 */
public abstract class NoDisturbBinding extends ViewDataBinding {
    public final RecyclerListView list;

    /**
     * Protected view model slot that this class never assigns.
     */
    protected NoDisturbViewModel viewModel;
    protected NoDisturbBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerListView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}

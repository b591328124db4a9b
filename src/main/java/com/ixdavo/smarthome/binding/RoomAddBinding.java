/*
 * Abstract binding that exposes a single Switch and keeps a view model slot for the layout's
 * expressions.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.RoomAddViewModel;

public abstract class RoomAddBinding extends ViewDataBinding {

    public final Switch enableSwitch;

    protected RoomAddBinding(Object bindingComponent, View rootView, int localFieldCount
            , Switch enableSwitch
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.enableSwitch = enableSwitch;
    }

    /**
     * No setter here; a subclass assigns it.
     */
    protected RoomAddViewModel viewModel;
}

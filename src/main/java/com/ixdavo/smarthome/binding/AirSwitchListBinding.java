/*
 * Declares the views for the air switch list screen and a slot for its AirSwitchListViewModel.
 * These are confirm and cancel buttons, a DeviceInfoView and a RecyclerListView, for a data
 * binding subclass to fill in and use.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchListViewModel;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class AirSwitchListBinding extends ViewDataBinding {

    protected AirSwitchListViewModel viewModel;

    public final Button confirmButton;

    public final Button cancelButton;

    public final DeviceInfoView deviceInfoView;

    public final RecyclerListView deviceRecyclerList;


    /**
     * The views are assigned in argument order, so button becomes confirmButton and button2
     * becomes cancelButton; swapping those two arguments would swap the buttons' roles.
     */
    protected AirSwitchListBinding(Object bindingComponent, View root, int localFieldCount, Button button, Button button2, DeviceInfoView deviceInfoView, RecyclerListView recyclerListView) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = button;
        this.cancelButton = button2;
        this.deviceInfoView = deviceInfoView;
        this.deviceRecyclerList = recyclerListView;
    }
}

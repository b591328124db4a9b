/*
 * Holds the view references for an air conditioner link screen under the data binding library. The
 * constructor takes the device info header, two included sub-layout bindings, a list and a shadow
 * view, and stores them in final fields. Two view model fields are kept for subclasses, and
 * subclasses must implement setViewModel to accept the link view model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.acpartner.ir.AcLinkAirViewModel;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class AcLinkAirBinding extends ViewDataBinding {

    public final DeviceInfoView deviceInfoView;
    public final IncludeIrRecyclerBinding modePanel;
    public final RecyclerListView recyclerListView;
    public final ShadowView shadowView;
    public final ActivityKooAirViewBinding topPanel;
    /**
     * Assigned by subclasses through setViewModel; irAirViewModel below has no setter in this
     * class.
     */
    protected AcLinkAirViewModel acLinkViewModel;
    protected IrAirViewModel irAirViewModel;

    protected AcLinkAirBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceInfoView deviceInfoView, ActivityKooAirViewBinding topPanel, IncludeIrRecyclerBinding modePanel, RecyclerListView recyclerListView, ShadowView shadowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfoView = deviceInfoView;
        this.topPanel = topPanel;
        this.modePanel = modePanel;
        this.recyclerListView = recyclerListView;
        this.shadowView = shadowView;
    }

    public abstract void setViewModel(AcLinkAirViewModel viewModel);

}

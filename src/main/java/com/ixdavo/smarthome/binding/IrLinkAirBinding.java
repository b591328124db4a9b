/*
 * Abstract binding for an infrared-linked air conditioner screen, with the same views as
 * AcLinkAirBinding: a DeviceInfoView header, the top and mode panels as included sub-layout
 * bindings, a list and a shadow view. It differs in keeping a LinkAirViewModel beside the
 * IrAirViewModel, and declares no abstract setter, so subclasses decide how both are assigned.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkAirViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class IrLinkAirBinding extends ViewDataBinding {

    public final DeviceInfoView deviceInfoView;
    public final IncludeIrRecyclerBinding modePanel;
    public final RecyclerListView recyclerListView;
    public final ShadowView shadowView;
    public final ActivityKooAirViewBinding topPanel;
    protected LinkAirViewModel linkAirViewModel;
    protected IrAirViewModel irAirViewModel;

    protected IrLinkAirBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceInfoView deviceInfoView, ActivityKooAirViewBinding topPanel, IncludeIrRecyclerBinding modePanel, RecyclerListView recyclerListView, ShadowView shadowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfoView = deviceInfoView;
        this.topPanel = topPanel;
        this.modePanel = modePanel;
        this.recyclerListView = recyclerListView;
        this.shadowView = shadowView;
    }
}

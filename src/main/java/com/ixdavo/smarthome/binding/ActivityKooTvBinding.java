/*
 * Holds final references to one screen's views and two nested include bindings, plus a slot for a
 * KooNoStateViewModel. Callers reach each widget through a typed field instead of looking it up. A
 * subclass passes every reference once through the protected constructor. After that, the set of
 * views cannot change for the life of the binding.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SmartViewPager;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

/**
 * Abstract binding whose two panels are themselves IncludeIrStudyTipBinding and IncludeIrStudyTitleBinding bindings. It
 * also holds a pager, a point index, a shadow and two status views.
 */
public abstract class ActivityKooTvBinding extends ViewDataBinding {

    /**
     * Protected, so subclasses and classes in this package can reach it. Like any reference field,
     * it is null until something assigns it.
     */
    protected KooNoStateViewModel kooNoStateViewModel;

    public final PointIndexView pointIndex;
    public final IncludeIrStudyTipBinding firstPanel;
    public final IncludeIrStudyTitleBinding secondPanel;
    public final DeviceInfoView deviceInfo;
    public final SmartViewPager pager;
    public final ShadowView shadow;
    public final ImageStatusTextView firstStatus;
    public final ImageStatusTextView secondStatus;

    /**
     * Callers must pass arguments in this parameter order, which differs from field declaration
     * order. The two ImageStatusTextView arguments share a type, so swapping them compiles but
     * exchanges firstStatus and secondStatus.
     */
    protected ActivityKooTvBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceInfoView deviceInfo, ImageStatusTextView firstStatus, ImageStatusTextView secondStatus, IncludeIrStudyTipBinding firstPanel, IncludeIrStudyTitleBinding secondPanel, PointIndexView pointIndex, ShadowView shadow, SmartViewPager pager) {
        // Java requires the base constructor to run first, so it receives the root view and the
        // count of observed local fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfo = deviceInfo;
        this.firstStatus = firstStatus;
        this.secondStatus = secondStatus;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.pointIndex = pointIndex;
        this.shadow = shadow;
        this.pager = pager;
    }
}

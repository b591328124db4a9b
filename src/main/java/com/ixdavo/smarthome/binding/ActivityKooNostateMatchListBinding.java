/*
 * Holds references to the views of a layout with two status labels, an included recycler section,
 * an included study-tip section and a shadow view, plus a view model slot. Only a subclass can
 * build it, through the protected constructor, which hands the binding component, root view and
 * observed-field count to ViewDataBinding before storing the views.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class ActivityKooNostateMatchListBinding extends ViewDataBinding {

    protected ActivityKooNostateMatchListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageStatusTextView statusFirst, ImageStatusTextView statusSecond, IncludeIrRecyclerBinding irBase
        , IncludeIrStudyTipBinding irTerminal, ShadowView shadowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusFirst = statusFirst;
        this.statusSecond = statusSecond;
        // The argument named irBase is stored in irBase2 and the argument named irTerminal in
        // irBase3, so callers reach the study-tip section through irBase3.
        this.irBase2 = irBase;
        this.irBase3 = irTerminal;
        this.shadowView = shadowView;
    }

    public final ImageStatusTextView statusFirst;

    public final ImageStatusTextView statusSecond;

    protected KooNoStateViewModel viewModel;

    public final IncludeIrRecyclerBinding irBase2;

    public final IncludeIrStudyTipBinding irBase3;

    public final ShadowView shadowView;
}

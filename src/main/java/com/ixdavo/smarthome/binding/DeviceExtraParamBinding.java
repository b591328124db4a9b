/*
 * Binding base holding twenty LinearLayout rows, llItem1 through llItem20, and a protected slot
 * for the view model. The rows are separate numbered fields rather than an array, so code that
 * walks them has to name each one, and the constructor takes them in numeric order: the fourth
 * view argument after the field count becomes llItem4.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.DeviceExtraParamViewModel;

public abstract class DeviceExtraParamBinding extends ViewDataBinding {

    protected DeviceExtraParamBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llItem1,
        LinearLayout llItem2, LinearLayout llItem3, LinearLayout llItem4, LinearLayout llItem5, LinearLayout llItem6,
        LinearLayout llItem7, LinearLayout llItem8, LinearLayout llItem9, LinearLayout llItem10, LinearLayout llItem11,
        LinearLayout llItem12, LinearLayout llItem13, LinearLayout llItem14, LinearLayout llItem15, LinearLayout llItem16,
        LinearLayout llItem17, LinearLayout llItem18, LinearLayout llItem19, LinearLayout llItem20) {
        // Java requires the super call first; each final field is then assigned exactly once, so
        // adding a row means adding a parameter, an assignment and a field together.
        super(_bindingComponent, _root, _localFieldCount);
        this.llItem1 = llItem1;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
        this.llItem4 = llItem4;
        this.llItem5 = llItem5;
        this.llItem6 = llItem6;
        this.llItem7 = llItem7;
        this.llItem8 = llItem8;
        this.llItem9 = llItem9;
        this.llItem10 = llItem10;
        this.llItem11 = llItem11;
        this.llItem12 = llItem12;
        this.llItem13 = llItem13;
        this.llItem14 = llItem14;
        this.llItem15 = llItem15;
        this.llItem16 = llItem16;
        this.llItem17 = llItem17;
        this.llItem18 = llItem18;
        this.llItem19 = llItem19;
        this.llItem20 = llItem20;
    }

    public final LinearLayout llItem1;

    public final LinearLayout llItem2;

    public final LinearLayout llItem3;

    public final LinearLayout llItem4;

    public final LinearLayout llItem5;

    public final LinearLayout llItem6;

    public final LinearLayout llItem7;

    public final LinearLayout llItem8;

    public final LinearLayout llItem9;

    public final LinearLayout llItem10;

    public final LinearLayout llItem11;

    public final LinearLayout llItem12;

    public final LinearLayout llItem13;

    public final LinearLayout llItem14;

    public final LinearLayout llItem15;

    public final LinearLayout llItem16;

    public final LinearLayout llItem17;

    public final LinearLayout llItem18;

    public final LinearLayout llItem19;

    public final LinearLayout llItem20;

    /**
     * Not final and not set anywhere in this class, so a subclass owns its assignment.
     */
    protected DeviceExtraParamViewModel viewModel;
}

/*
 * Wraps the energy valve detail screen, exposing only its root LinearLayout and a bindable
 * view-model slot that a subclass fills.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyValveInfoViewModel;

/**
 *  能耗阀详情页面数据绑定
 */
public abstract class EnergyValveInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llRoot;

    @Bindable
    protected EnergyValveInfoViewModel mViewModel;

    /**
     * The single view argument is stored after the base class has been initialised.
     */
    protected EnergyValveInfoBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llRoot) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
    }

}

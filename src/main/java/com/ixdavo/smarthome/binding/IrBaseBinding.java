/*
 * Abstract binding for an infrared device page, exposing a SmartViewPager, a DeviceInfoView, a
 * PointIndexView and a ShadowView. Subclasses must implement setViewModel, which is the declared
 * way to hand an IrBaseViewModel to the binding. The viewModel field starts null.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SmartViewPager;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class IrBaseBinding extends ViewDataBinding {


    @NonNull
    public final SmartViewPager viewPager;
    @NonNull
    public final DeviceInfoView deviceInfoView;
    @NonNull
    public final PointIndexView pointIndexView;
    @NonNull
    public final ShadowView shadowView;

    @Nullable
    protected IrBaseViewModel viewModel;

    /**
     * Each argument has a distinct type, so a misordered call fails to compile rather than binding
     * the wrong view. The int goes to ViewDataBinding as its local field count.
     */
    protected IrBaseBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, SmartViewPager viewPager, DeviceInfoView deviceInfoView, PointIndexView pointIndexView, ShadowView shadowView) {
        super(componentRef, root, layoutId);
        this.viewPager = viewPager;
        this.deviceInfoView = deviceInfoView;
        this.pointIndexView = pointIndexView;
        this.shadowView = shadowView;
    }
    public abstract void setViewModel(@Nullable IrBaseViewModel viewModel);

}

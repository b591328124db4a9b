/*
 * Keeps the pager, the page indicator and the device info header of the air box controller screen
 * as fixed references. It also holds the bindable view-model slot, and a subclass fills all of
 * them once through the constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxControllerViewModel;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public abstract class AirBoxControllerBinding extends ViewDataBinding {

    @NonNull
    public final DeviceInfoView deviceInfo;

    @NonNull
    public final PointIndexView pointIndex;

    @NonNull
    public final SmartViewPager vpPager;

    @Bindable
    protected AirBoxControllerViewModel mViewModel;

    /**
     * The pager is passed first even though it is declared last, so callers must supply the views
     * in this argument order.
     */
    protected AirBoxControllerBinding(Object bindingComponent, View root, int localFieldCount
            , SmartViewPager vpPager, DeviceInfoView deviceInfo, PointIndexView pointIndex) {
        super(bindingComponent, root, localFieldCount);
        this.vpPager = vpPager;
        this.deviceInfo = deviceInfo;
        this.pointIndex = pointIndex;
    }

}

/*
 * Binding base that keeps final references to a device info header, a page indicator and a view
 * pager; only a subclass can create it, because the constructor is protected and passes the
 * component, root and field count straight to ViewDataBinding.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public abstract class ActivityTrinityControllerBinding extends ViewDataBinding {

    protected ActivityTrinityControllerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DeviceInfoView deviceInfo, PointIndexView pointIndex, SmartViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfo = deviceInfo;
        this.pointIndex = pointIndex;
        this.viewPager = viewPager;
    }

    public final DeviceInfoView deviceInfo;

    public final PointIndexView pointIndex;

    public final SmartViewPager viewPager;
}

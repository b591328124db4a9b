/*
 * Abstract binding for a paged device-info layout: a DeviceInfoView header, a SmartViewPager and a
 * PointIndexView, stored as final fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public abstract class DeviceInfoPagerBinding extends ViewDataBinding {

    public final DeviceInfoView deviceInfoView;
    public final PointIndexView pointIndexView;
    public final SmartViewPager viewPager;

    /**
     * The pager is passed before the index view, the reverse of the field declaration order, so
     * callers must follow this parameter order.
     */
    protected DeviceInfoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceInfoView deviceInfoView, SmartViewPager viewPager, PointIndexView pointIndexView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfoView = deviceInfoView;
        this.viewPager = viewPager;
        this.pointIndexView = pointIndexView;
    }
}

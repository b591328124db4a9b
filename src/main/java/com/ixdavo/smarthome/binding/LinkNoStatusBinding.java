/*
 * Exposes the device header, a list, a shadow view and an included header layout of an infrared
 * control screen, alongside a bindable LinkNoStatusViewModel slot. The header arrives as a nested
 * binding, so its views are reached through headerWidget.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkNoStatusViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

/**
 * 无状态红外控制界面数据绑定
 */
public abstract class LinkNoStatusBinding extends ViewDataBinding {

    @NonNull
    public final DeviceInfoView deviceInfo;

    @NonNull
    public final IncludeIrRecyclerBinding headerWidget;

    @NonNull
    public final ShadowView shadowView;

    @NonNull
    public final RecyclerListView rvList;

    @Bindable
    protected LinkNoStatusViewModel mViewModel;

    /**
     * rvList comes before shadowView in the arguments although it is declared after it, so callers
     * must follow this order.
     */
    protected LinkNoStatusBinding(Object bindingComponent, View root, int localFieldCount
                                 , DeviceInfoView deviceInfo, IncludeIrRecyclerBinding headerWidget, RecyclerListView rvList
                                 , ShadowView shadowView) {
        super(bindingComponent, root, localFieldCount);
        this.deviceInfo = deviceInfo;
        this.headerWidget = headerWidget;
        this.rvList = rvList;
        this.shadowView = shadowView;
    }

}

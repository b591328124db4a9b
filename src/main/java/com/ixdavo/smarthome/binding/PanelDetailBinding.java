/*
 * Exposes the panel detail screen's device header, list, title text and subtitle text, together
 * with a bindable PanelDetailViewModel slot.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.panel.viewmodel.PanelDetailViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class PanelDetailBinding extends ViewDataBinding {

    @NonNull
    public final DeviceInfoView deviceInfo;

    @NonNull
    public final RecyclerListView rvList;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @Bindable
    protected PanelDetailViewModel mViewModel;

    /**
     * tvTitle precedes tvSubtitle, and both are TextViews, so swapping them in a caller would
     * compile but put each text in the other view.
     */
    protected PanelDetailBinding(Object bindingComponent, View root, int localFieldCount
            , DeviceInfoView deviceInfo, RecyclerListView rvList, TextView tvTitle, TextView tvSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.deviceInfo = deviceInfo;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

}

/*
 * Abstract binding for a sensor controller screen. It exposes a device info block, a mode image,
 * two side layouts, a page indicator, three text views and a pager as final fields. It keeps a
 * view model slot for the layout's expressions.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.security.viewmodel.ThSensorControllerViewModel;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public abstract class ThSensorControllerBinding extends ViewDataBinding {

    public final DeviceInfoView deviceInfo;
    public final SelectImageView modeImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final PointIndexView pointIndex;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    /**
     * A SmartViewPager, listed last although it is a paging container.
     */
    public final SmartViewPager pager;

    /**
     * Nine views in a fixed order; the LinearLayouts and TextViews depend on position to land in
     * the right fields.
     */
    protected ThSensorControllerBinding(Object bindingComponent, View rootView, int localFieldCount
            , DeviceInfoView deviceInfo, SelectImageView modeImage, LinearLayout leftLayout
            , LinearLayout rightLayout, PointIndexView pointIndex, TextView titleText
            , TextView subtitleText, TextView hintText, SmartViewPager pager
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.deviceInfo = deviceInfo;
        this.modeImage = modeImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.pointIndex = pointIndex;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.pager = pager;
    }

    /**
     * Protected, with no setter in this class.
     */
    protected ThSensorControllerViewModel viewModel;
}

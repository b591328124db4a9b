/*
 * Exposes a chart, a device info header, a content layout, a horizontal scroll view and five text
 * labels of one screen as final fields, together with a SmartOccupancySensorViewModel slot. A
 * subclass fills every field through the protected constructor, and the references stay fixed
 * after that.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airbox.view.CustomHorizontalScrollView;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.sensor.viewmodel.SmartOccupancySensorViewModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartView;

public abstract class ActivitySmartOccupancySensorBinding extends ViewDataBinding {

    /**
     * Protected and initially null; only subclasses and this package can set it.
     */
    protected SmartOccupancySensorViewModel occupancySensorViewModel;

    public final AAChartView chartView;
    public final LinearLayout contentLayout;
    public final DeviceInfoView deviceInfo;
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final CustomHorizontalScrollView scrollView;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Arguments come as chart, device info, content layout and scroll view, then the five labels
     * from first to fifth. Because the labels all share the TextView type, swapping two of them
     * compiles but shows text in the wrong place.
     */
    protected ActivitySmartOccupancySensorBinding(Object _bindingComponent, View _root, int _localFieldCount, AAChartView chartView, DeviceInfoView deviceInfo, LinearLayout contentLayout, CustomHorizontalScrollView scrollView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartView = chartView;
        this.deviceInfo = deviceInfo;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}

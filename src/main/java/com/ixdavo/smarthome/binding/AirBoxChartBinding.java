/*
 * Binding base for a chart screen that exposes the chart view, left and right containers and
 * title, value, level, unit and hint labels as final fields, each set once in the protected
 * constructor. The view model and fragment sit in protected fields for subclasses, and the
 * fragment comes in through an abstract setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airbox.fragment.AirBoxChartFragment;
import com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxChartViewModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartView;

public abstract class AirBoxChartBinding extends ViewDataBinding {

    protected AirBoxChartBinding(Object _bindingComponent, View _root, int _localFieldCount, AAChartView chartView,
        LinearLayout llLeft, LinearLayout llRight, TextView tvTitle, TextView tvValue, TextView tvLevel, TextView tvUnit,
            TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartView = chartView;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.tvLevel = tvLevel;
        this.tvUnit = tvUnit;
        this.tvHint = tvHint;
    }

    public final AAChartView chartView;

    public final LinearLayout llLeft;

    public final LinearLayout llRight;

    public final TextView tvTitle;

    public final TextView tvValue;

    public final TextView tvLevel;

    public final TextView tvUnit;

    public final TextView tvHint;

    protected AirBoxChartViewModel viewModel;

    protected AirBoxChartFragment fragment;

    /**
     * Declared only, so the subclass supplies the body; the shown code gives it the protected
     * fragment field to store into.
     */
    public abstract void setFragment(AirBoxChartFragment fragment);
}

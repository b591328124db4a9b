/*
 * Abstract binding for a sensor chart layout whose single held view is an AAChartView. It keeps
 * nullable slots for a ThSensorChartViewModel and a ThSensorChartFragment, and subclasses must
 * implement only setFragment.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.security.fragment.ThSensorChartFragment;
import com.ixdavo.smarthome.ui.device.security.viewmodel.ThSensorChartViewModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartView;

public abstract class ThSensorChartBinding extends ViewDataBinding {
    @NonNull
    public final AAChartView chartView;

    /**
     * No setter is declared here, so the model stays null unless a subclass or code in this
     * package assigns it.
     */
    @Nullable
    protected ThSensorChartViewModel viewModel;

    @Nullable
    protected ThSensorChartFragment fragment;

    protected ThSensorChartBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, AAChartView chartView) {
        super(bindingComponent, root, localFieldCount);
        this.chartView = chartView;
    }

    /**
     * Null is permitted, so a subclass must cope with a missing fragment.
     */
    public abstract void setFragment(@Nullable ThSensorChartFragment fragment);

}

/*
 * Abstract binding for a sensor settings screen. It exposes its rows as final fields: six text
 * items, two switch items, three linear layouts, three progress views and six text views. It keeps
 * a view model slot for the layout's expressions, and a subclass passes every view to the
 * constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.sensor.viewmodel.OccupancySensorManagerViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SwitchItemView;

public abstract class OccupancySensorManagerBinding extends ViewDataBinding {

    /**
     * The item fields are ItemTextView rows, distinct from the plain TextViews further down.
     */
    public final ItemTextView nameItem;
    public final ItemTextView addressItem;
    /**
     * The two SwitchItemView fields are the only switch rows.
     */
    public final SwitchItemView enableSwitch;
    public final ItemTextView typeItem;
    public final ItemTextView timeItem;
    public final ItemTextView delayItem;
    public final SwitchItemView lightSwitch;
    public final ItemTextView sensitivityItem;
    /**
     * Three containers for groups of rows.
     */
    public final LinearLayout settingsLayout;
    public final LinearLayout scheduleLayout;
    public final LinearLayout historyLayout;
    /**
     * Three ProgressView fields of the same type, distinguished only by argument position.
     */
    public final ProgressView levelProgress;
    public final ProgressView batteryProgress;
    public final ProgressView signalProgress;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView unitText;
    public final TextView noteText;

    /**
     * Twenty views in a fixed order; same-typed neighbours can be swapped by a wrong order without
     * a compile error.
     */
    protected OccupancySensorManagerBinding(Object bindingComponent, View rootView, int localFieldCount
            , ItemTextView nameItem, ItemTextView addressItem, SwitchItemView enableSwitch
            , ItemTextView typeItem, ItemTextView timeItem, ItemTextView delayItem
            , SwitchItemView lightSwitch, ItemTextView sensitivityItem, LinearLayout settingsLayout
            , LinearLayout scheduleLayout, LinearLayout historyLayout, ProgressView levelProgress
            , ProgressView batteryProgress, ProgressView signalProgress, TextView titleText
            , TextView valueText, TextView subtitleText, TextView hintText
            , TextView unitText, TextView noteText
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.nameItem = nameItem;
        this.addressItem = addressItem;
        this.enableSwitch = enableSwitch;
        this.typeItem = typeItem;
        this.timeItem = timeItem;
        this.delayItem = delayItem;
        this.lightSwitch = lightSwitch;
        this.sensitivityItem = sensitivityItem;
        this.settingsLayout = settingsLayout;
        this.scheduleLayout = scheduleLayout;
        this.historyLayout = historyLayout;
        this.levelProgress = levelProgress;
        this.batteryProgress = batteryProgress;
        this.signalProgress = signalProgress;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.unitText = unitText;
        this.noteText = noteText;
    }

    /**
     * Protected, with no setter in this class.
     */
    protected OccupancySensorManagerViewModel viewModel;
}

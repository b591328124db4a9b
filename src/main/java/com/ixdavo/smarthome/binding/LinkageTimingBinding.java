/*
 * Abstract data binding for the linkage timing layout: a radio group with two buttons, two switch
 * rows, an item text view, a time picker and three text views are stored as public final fields,
 * with a protected slot for the timing view model that a subclass fills.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageTimingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.SwitchItemView;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

public abstract class LinkageTimingBinding extends ViewDataBinding {

    public final ItemTextView itemTextView;

    /**
     * The group and its two buttons are passed as separate views, so each button is reachable
     * without searching the group.
     */
    public final RadioGroup radioGroup;

    public final RadioButton radioButton;

    public final RadioButton radioButtonSecond;

    public final SwitchItemView switchItemView;

    public final SwitchItemView switchItemViewSecond;

    public final TimePickView timePickView;

    public final TextView tvFirst;

    public final TextView tvSecond;

    public final TextView tvThird;

    protected LinkageTimingViewModel mViewModel;

    /**
     * The two radio buttons and the two switch rows share types, so swapping them in a subclass
     * call would compile and bind the wrong view.
     */
    protected LinkageTimingBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemTextView itemTextView, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButtonSecond, SwitchItemView switchItemView, SwitchItemView switchItemViewSecond, TimePickView timePickView, TextView tvFirst, TextView tvSecond, TextView tvThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTextView = itemTextView;
        this.radioGroup = radioGroup;
        this.radioButton = radioButton;
        this.radioButtonSecond = radioButtonSecond;
        this.switchItemView = switchItemView;
        this.switchItemViewSecond = switchItemViewSecond;
        this.timePickView = timePickView;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }
}

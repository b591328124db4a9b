/*
 * Abstract binding for an energy summary layout. It exposes twenty-one text views and one divider
 * view as final fields and keeps a slot for the view model its expressions read. A subclass
 * supplies every view through the constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergySelfViewModel;

public abstract class EnergySelfBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView labelText;
    public final TextView energyText;
    public final TextView totalText;
    public final TextView selfText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView tipText;
    public final TextView noteText;
    /**
     * The only plain View among the fields; every other one is a TextView.
     */
    public final View divider;
    public final TextView summaryText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;

    /**
     * The twenty-two views are all TextView except divider, so passing them in the wrong order
     * compiles yet assigns the wrong text to each field; the order here must match the subclass
     * exactly.
     */
    protected EnergySelfBinding(Object bindingComponent, View rootView, int localFieldCount
            , TextView titleText, TextView valueText, TextView unitText, TextView labelText
            , TextView energyText, TextView totalText, TextView selfText, TextView priceText
            , TextView dateText, TextView tipText, TextView noteText, View divider
            , TextView summaryText, TextView firstText, TextView secondText, TextView thirdText
            , TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText
            , TextView eighthText, TextView ninthText
    ) {
        // localFieldCount sizes the base class's table of observed fields before any view is
        // stored.
        super(bindingComponent, rootView, localFieldCount);

        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.energyText = energyText;
        this.totalText = totalText;
        this.selfText = selfText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.tipText = tipText;
        this.noteText = noteText;
        this.divider = divider;
        this.summaryText = summaryText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
    }

    /**
     * Protected with no setter in this class; it stays null until a subclass assigns it, so
     * expressions reading it see null until then.
     */
    protected EnergySelfViewModel viewModel;
}

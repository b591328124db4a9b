/*
 * Abstract binding for a lock notification settings layout: four SwitchButton views and four
 * TextView labels held as final fields, plus a LockNotifyViewModel field for subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockNotifyViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public abstract class LockNotifyBinding extends ViewDataBinding {

    public final SwitchButton switchButtonOne;
    public final SwitchButton switchButtonThree;
    public final SwitchButton switchButtonTwo;
    public final SwitchButton switchButtonFour;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;
    protected LockNotifyViewModel viewModel;

    /**
     * Parameters come as all four switches in order one to four, then all four texts in the same
     * order; every parameter in a group shares a type, so a reordered call still compiles but
     * swaps views.
     */
    protected LockNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchButton switchButtonOne, SwitchButton switchButtonTwo, SwitchButton switchButtonThree, SwitchButton switchButtonFour, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchButtonOne = switchButtonOne;
        this.switchButtonThree = switchButtonThree;
        this.switchButtonTwo = switchButtonTwo;
        this.switchButtonFour = switchButtonFour;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

}

/*
 * Binding base for a switch-control screen holding a device header, five item rows, a selector
 * image, a list, three text labels and a divider. Every view reference is final and assigned once
 * in the protected constructor, after the super call and in parameter order. The view model and
 * two Boolean flags are protected state for subclasses, and the permissions to switch and to
 * delete arrive through two abstract setters.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchControllerViewModel;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class AirSwitchControlBinding extends ViewDataBinding {

    protected AirSwitchControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DeviceInfoView deviceInfo, ItemTextView itemFive, ItemTextView itemFour, ItemTextView itemOne
        , ItemTextView itemThree, ItemTextView itemTwo, SelectImageView selectImage, RecyclerListView listView
        , TextView titleText,TextView subText, TextView hintText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfo = deviceInfo;
        this.itemFive = itemFive;
        this.itemFour = itemFour;
        this.itemOne = itemOne;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
        this.selectImage = selectImage;
        this.listView = listView;
        this.titleText = titleText;
        this.subText = subText;
        this.hintText = hintText;
        this.divider = divider;
    }

    public final DeviceInfoView deviceInfo;

    public final ItemTextView itemFive;

    public final ItemTextView itemFour;

    public final ItemTextView itemOne;

    public final ItemTextView itemThree;

    public final ItemTextView itemTwo;

    public final SelectImageView selectImage;

    public final RecyclerListView listView;

    public final TextView titleText;

    public final TextView subText;

    public final TextView hintText;

    public final View divider;

    /**
     * Boxed Boolean, so each flag can stay null until a value arrives; the shown code never writes
     * either flag.
     */
    protected Boolean firstFlag;

    protected Boolean secondFlag;

    protected AirSwitchControllerViewModel viewModel;

    /**
     * Takes a Boolean that may be null; the subclass supplies the body.
     */
    public abstract void setAllowSwitch(Boolean allowSwitch);

    public abstract void setAllowDelete(Boolean allowDelete);
}

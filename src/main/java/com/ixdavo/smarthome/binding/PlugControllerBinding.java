/*
 * Abstract binding for a smart plug control screen. It holds the device info header, a power icon,
 * a SelectImageView, five LinearLayout rows, a shadow, a switch, a status text, a
 * CountTimeTextView and four TextView labels as final fields, and keeps a PlugControllerViewModel
 * field that subclasses assign. Each argument is stored in the field of the same name, so only the
 * constructor's parameter order matters to callers.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.plug.viewmodel.PlugControllerViewModel;
import com.ixdavo.smarthome.widget.CountTimeTextView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class PlugControllerBinding extends ViewDataBinding {

    public final DeviceInfoView deviceInfoView;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final ShadowView shadowView;
    public final ImageView powerIcon;
    public final SelectImageView selectImageView;
    public final SwitchButton switchButton;
    public final TextView statusText;
    public final CountTimeTextView countTimeTextView;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;
    protected PlugControllerViewModel viewModel;

    /**
     * Order is header, power icon, select image, layouts one to five, shadow, switch, status text,
     * count-time text, then texts one to four; the five LinearLayout arguments share a type, as do
     * the status text and the four labels, so a misordered call still compiles.
     */
    protected PlugControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceInfoView deviceInfoView, ImageView powerIcon, SelectImageView selectImageView, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour, LinearLayout layoutFive, ShadowView shadowView, SwitchButton switchButton, TextView statusText, CountTimeTextView countTimeTextView, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfoView = deviceInfoView;
        this.layoutOne = layoutOne;
        this.layoutThree = layoutThree;
        this.layoutTwo = layoutTwo;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.shadowView = shadowView;
        this.powerIcon = powerIcon;
        this.selectImageView = selectImageView;
        this.switchButton = switchButton;
        this.statusText = statusText;
        this.countTimeTextView = countTimeTextView;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

}

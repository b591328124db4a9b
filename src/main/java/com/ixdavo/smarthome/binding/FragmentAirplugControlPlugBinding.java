/*
 * Gives one control screen typed, final access to an icon, a SelectImageView, five layouts, a
 * SwitchButton, a CountTimeTextView and four text labels, along with a PlugControllerViewModel
 * slot. A subclass supplies every view once through the protected constructor, and the fields
 * cannot be reassigned afterwards.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.plug.viewmodel.PlugControllerViewModel;
import com.ixdavo.smarthome.widget.CountTimeTextView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.SwitchButton;

public abstract class FragmentAirplugControlPlugBinding extends ViewDataBinding {

    /**
     * Protected, so subclasses and this package can set it; it is null until they do.
     */
    protected PlugControllerViewModel plugControllerViewModel;

    public final ImageView icon;
    public final CountTimeTextView countTimeText;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final TextView secondText;
    public final SelectImageView selectImage;
    public final SwitchButton switchButton;
    public final TextView thirdText;

    /**
     * Order is icon, selectImage, the five layouts first to fifth, switchButton, firstText,
     * countTimeText, then secondText to fifthText. countTimeText sits between firstText and
     * secondText, so the plain labels are not contiguous in the argument list. The five
     * LinearLayout arguments share a type, so swapping any two compiles but rebinds those layouts.
     */
    protected FragmentAirplugControlPlugBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, SelectImageView selectImage, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, SwitchButton switchButton, TextView firstText, CountTimeTextView countTimeText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        // The base constructor must run before the fourteen view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.selectImage = selectImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.switchButton = switchButton;
        this.firstText = firstText;
        this.countTimeText = countTimeText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}

/*
 * Holds a device info header, two SelectImageView and ImageView pairs with their labels, a
 * ConstraintLayout and an UnlockView, plus two Boolean flags and a LockControllerViewModel.
 * Subclasses implement the flag setters. getUnlockOn reads back whatever the unlockOn field
 * currently holds.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.lock.view.UnlockView;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockControllerViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class LockControllerBinding extends ViewDataBinding {

    /**
     * Boolean rather than boolean, so it can be null; it is null until a subclass assigns it.
     */
    protected Boolean lockOn;

    protected LockControllerViewModel lockControllerViewModel;

    protected Boolean unlockOn;

    public final DeviceInfoView deviceInfo;
    public final ConstraintLayout contentLayout;
    public final SelectImageView firstSelect;
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final SelectImageView secondSelect;
    public final TextView secondLabel;
    public final UnlockView unlockView;
    public final ImageView secondIcon;

    /**
     * Each first/second pair shares a type (SelectImageView, ImageView, TextView), so swapping a
     * pair's arguments compiles but exchanges the two sides.
     */
    protected LockControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceInfoView deviceInfo, SelectImageView firstSelect, SelectImageView secondSelect, ImageView firstIcon, ImageView secondIcon, ConstraintLayout contentLayout, TextView firstLabel, TextView secondLabel, UnlockView unlockView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfo = deviceInfo;
        this.firstSelect = firstSelect;
        this.secondSelect = secondSelect;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.contentLayout = contentLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.unlockView = unlockView;
    }

    /**
     * Abstract, so the concrete subclass decides how the flag reaches the views.
     */
    public abstract void setLockOn(Boolean lockOn);

    public abstract void setUnlockOn(Boolean unlockOn);

    /**
     * Returns the field directly. Before any assignment the result is null, and unboxing it into a
     * boolean would throw NullPointerException.
     */
    public Boolean getUnlockOn() {
        return unlockOn;
    }
}

/*
 * Declares seven views (an icon, an arrow, a status circle, a switch, two text views and a
 * divider) as public final fields for direct access, plus a protected DeviceItemBean that concrete
 * subclasses fill through setItem.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.SwitchButton;

public abstract class DeviceItemBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView iconView;
    public final ImageView arrowView;
    public final CircleView statusCircle;
    public final SwitchButton switchButton;
    public final TextView nameView;
    public final TextView statusView;
    protected DeviceItemBean item;

    protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView, ImageView arrowView, CircleView statusCircle, SwitchButton switchButton,
                                TextView nameView, TextView statusView, View divider) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable slots a
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.statusCircle = statusCircle;
        this.switchButton = switchButton;
        this.nameView = nameView;
        this.statusView = statusView;
        this.divider = divider;
    }

    public abstract void setItem(DeviceItemBean item);
}

/*
 * Abstract binding for one device card: icon, arrow, circle, shadow, switch and two text views are
 * held as final fields, and subclasses receive the DeviceItemBean through setItem and keep it in
 * deviceItem.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class DeviceItemCardBinding extends ViewDataBinding {

    public final CircleView circleView;
    public final ImageView iconView;
    public final ImageView arrowIcon;
    public final ShadowView shadowView;
    public final SwitchButton switchButton;
    public final TextView nameText;
    public final TextView zoneText;
    protected DeviceItemBean deviceItem;

    /**
     * Arguments come as two images, circle, shadow, switch, name text, zone text; the two
     * ImageView and the two TextView parameters share a type, so swapping either pair would
     * compile but bind the wrong view.
     */
    protected DeviceItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, ImageView arrowIcon, CircleView circleView, ShadowView shadowView, SwitchButton switchButton, TextView nameText, TextView zoneText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleView = circleView;
        this.iconView = iconView;
        this.arrowIcon = arrowIcon;
        this.shadowView = shadowView;
        this.switchButton = switchButton;
        this.nameText = nameText;
        this.zoneText = zoneText;
    }

    public abstract void setItem(DeviceItemBean item);

}

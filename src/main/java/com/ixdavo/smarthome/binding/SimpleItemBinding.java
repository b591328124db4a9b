/*
 * Abstract binding that exposes an icon, a container and three text views as final fields. It
 * declares no binding variable, so subclasses only supply views.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    /**
     * The three TextViews are matched to fields by position, so the order must match the subclass.
     */
    protected SimpleItemBinding(Object bindingComponent, View rootView, int localFieldCount
            , ImageView icon, LinearLayout container, TextView titleText
            , TextView subtitleText, TextView valueText
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}

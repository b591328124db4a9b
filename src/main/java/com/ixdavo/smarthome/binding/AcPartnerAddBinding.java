/*
 * Abstract binding for a layout with one input field, an icon, a container and four text views. It
 * exposes each view as a final field and keeps a slot for the view model the layout binds to; a
 * subclass must pass every view in.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerAddViewModel;

public abstract class AcPartnerAddBinding extends ViewDataBinding {

    public final EditText inputText;
    public final ImageView iconImage;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView actionText;

    /**
     * The views are taken in a fixed order, so a caller must pass them in exactly this sequence or
     * the fields point at the wrong views.
     */
    protected AcPartnerAddBinding(Object bindingComponent, View rootView, int localFieldCount
            , EditText inputText, ImageView iconImage, LinearLayout container, TextView titleText
            , TextView subtitleText, TextView hintText, TextView actionText
    ) {
        // localFieldCount is the number of observable fields the subclass tracks; ViewDataBinding
        // uses it to size its listener table.
        super(bindingComponent, rootView, localFieldCount);

        this.inputText = inputText;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    /**
     * No setter is declared in this class, so it stays null unless a subclass assigns it.
     */
    protected AcPartnerAddViewModel viewModel;
}

/*
 * Abstract binding for an action editing layout. It exposes a color picker, a time picker, two
 * progress views, an icon, two containers and eight text views as final fields. It keeps a view
 * model slot for the layout's expressions, and every view arrives through the constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.view.ColorPickView;
import com.ixdavo.smarthome.ui.smart.viewmodel.SetActionViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

public abstract class SetActionBinding extends ViewDataBinding {

    /**
     * A ColorPickView, the same view type used on the light control screen.
     */
    public final ColorPickView colorPicker;
    public final ConstraintLayout panelLayout;
    public final ImageView iconImage;
    public final LinearLayout actionLayout;
    public final ProgressView progressFirst;
    public final ProgressView progressSecond;
    /**
     * A wheel-based TimePickView.
     */
    public final TimePickView timePicker;
    public final TextView titleText;
    public final TextView startText;
    public final TextView endText;
    public final TextView repeatText;
    public final TextView nameText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView noteText;

    /**
     * Fifteen views in a fixed order; the eight TextViews and two ProgressViews are matched to
     * fields only by position.
     */
    protected SetActionBinding(Object bindingComponent, View rootView, int localFieldCount
            , ColorPickView colorPicker, ConstraintLayout panelLayout, ImageView iconImage
            , LinearLayout actionLayout, ProgressView progressFirst, ProgressView progressSecond
            , TimePickView timePicker, TextView titleText, TextView startText
            , TextView endText, TextView repeatText, TextView nameText
            , TextView valueText, TextView unitText, TextView noteText
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.colorPicker = colorPicker;
        this.panelLayout = panelLayout;
        this.iconImage = iconImage;
        this.actionLayout = actionLayout;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.timePicker = timePicker;
        this.titleText = titleText;
        this.startText = startText;
        this.endText = endText;
        this.repeatText = repeatText;
        this.nameText = nameText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.noteText = noteText;
    }

    /**
     * Protected, with no setter in this class.
     */
    protected SetActionViewModel viewModel;
}

/*
 * Declares the views and view model slot for the add-complete screen: a status image plus time,
 * name and status text. A data binding subclass fills these in and writes to them.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.add.viewmodel.AddCompleteViewModel;

public abstract class AddCompleteBinding extends ViewDataBinding {

    protected AddCompleteViewModel viewModel;

    public final ImageView statusImage;

    public final TextView timeText;

    public final TextView nameText;

    public final TextView statusText;


    /**
     * The views are assigned in argument order: imageView, textView, textView2 and view become
     * statusImage, timeText, nameText and statusText.
     */
    protected AddCompleteBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView, TextView textView2, TextView view) {
        super(bindingComponent, root, localFieldCount);
        this.statusImage = imageView;
        this.timeText = textView;
        this.nameText = textView2;
        this.statusText = view;
    }
}

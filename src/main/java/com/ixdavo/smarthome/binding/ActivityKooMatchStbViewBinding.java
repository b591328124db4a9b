/*
 * Abstract data-binding holder for a layout with two ImageTextImageView controls and five
 * ImageStatusTextView entries, tied to a KooNoStateViewModel. A subclass passes the inflated views
 * to the constructor, which fixes them in final fields, and it must implement setViewModel to
 * attach the model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

@SuppressWarnings("WeakerAccess")
public abstract class ActivityKooMatchStbViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageTextImageView imageTextFirst;
    @NonNull
    public final ImageTextImageView imageTextSecond;
    @NonNull
    public final ImageStatusTextView statusText1, statusText2, statusText3, statusText4, statusText5;

    /**
     * Stays null until a subclass or code in this package assigns it, because nothing in this
     * class does.
     */
    @Nullable
    protected KooNoStateViewModel viewModel;

    /**
     * The third argument reaches ViewDataBinding as its count of observed local fields, whatever
     * this parameter is called. The five status views share one type, so swapping two arguments
     * still compiles but binds the wrong view.
     */
    protected ActivityKooMatchStbViewBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, ImageTextImageView imageTextFirst, ImageTextImageView imageTextSecond, ImageStatusTextView statusText1, ImageStatusTextView statusText2, ImageStatusTextView statusText3, ImageStatusTextView statusText4, ImageStatusTextView statusText5) {
        super(componentRef, root, layoutId);
        this.imageTextFirst = imageTextFirst;
        this.imageTextSecond = imageTextSecond;
        this.statusText1 = statusText1;
        this.statusText2 = statusText2;
        this.statusText3 = statusText3;
        this.statusText4 = statusText4;
        this.statusText5 = statusText5;
    }


    public abstract void setViewModel(@Nullable KooNoStateViewModel viewModel);

}

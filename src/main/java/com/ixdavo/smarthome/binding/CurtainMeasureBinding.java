/*
 * Abstract binding for a curtain measurement layout, holding an ImageView, a SelectImageView, a
 * LinearLayout container, four TextViews and two plain Views used as top and bottom lines. The
 * constructor stores each view in a final field. The CurtainMeasureViewModel slot starts null, and
 * this type declares no setter for it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.curtain.viewmodel.CurtainMeasureViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class CurtainMeasureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SelectImageView selectImageView;
    @NonNull
    public final LinearLayout layoutContainer;
    /**
     * The four TextViews arrive as consecutive arguments of one type, so their meaning depends
     * only on argument position.
     */
    @NonNull
    public final TextView textTitle, textValue, textUnit, textSubtitle;
    /**
     * Declared as plain View, so code using them may rely only on View methods such as visibility.
     */
    @NonNull
    public final View lineTop, lineBottom;

    @Nullable
    protected CurtainMeasureViewModel viewModel;


    /**
     * Hands the root and int to ViewDataBinding, which reads the int as the number of observable
     * fields to watch, then copies the nine views into their fields in the same order they are
     * listed.
     */
    protected CurtainMeasureBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, ImageView imageView, SelectImageView selectImageView
            , LinearLayout layoutContainer, TextView textTitle, TextView textValue, TextView textUnit, TextView textSubtitle
            , View lineTop, View lineBottom) {
        super(componentRef, root, layoutId);
        this.imageView = imageView;
        this.selectImageView = selectImageView;
        this.layoutContainer = layoutContainer;
        this.textTitle = textTitle;
        this.textValue = textValue;
        this.textUnit = textUnit;
        this.textSubtitle = textSubtitle;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
    }


}

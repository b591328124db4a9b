/*
 * Exposes two text inputs, three icons, three row containers, a content ConstraintLayout and a
 * title view of one layout as public final fields, along with a protected slot for an
 * AddXbSpeakerViewModel. The views arrive once, through the protected constructor, from a
 * subclass; the view model is not assigned anywhere in this class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.add.viewmodel.AddXbSpeakerViewModel;

public abstract class AddXbSpeakerBinding extends ViewDataBinding {

    /**
     * Left unassigned here, so it stays null until a subclass or another binding method stores a
     * model; being protected and non-final, it can be replaced later.
     */
    protected AddXbSpeakerViewModel viewModel;
    public final android.widget.EditText editFirst;
    public final android.widget.EditText editSecond;
    public final android.widget.ImageView iconFirst;
    public final android.widget.ImageView iconSecond;
    public final android.widget.ImageView iconThird;
    public final ConstraintLayout contentLayout;
    public final android.widget.LinearLayout rowFirst;
    public final android.widget.LinearLayout rowSecond;
    public final android.widget.LinearLayout rowThird;
    public final android.widget.TextView titleView;

    /**
     * Arguments are matched by position, and several share a type, so swapping two EditTexts,
     * ImageViews or LinearLayouts in the subclass call still compiles but binds the wrong view to
     * each field.
     */
    protected AddXbSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editFirst
        , android.widget.EditText editSecond
        , android.widget.ImageView iconFirst
        , android.widget.ImageView iconSecond
        , android.widget.ImageView iconThird
        , ConstraintLayout contentLayout
        , android.widget.LinearLayout rowFirst
        , android.widget.LinearLayout rowSecond
        , android.widget.LinearLayout rowThird
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.contentLayout = contentLayout;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.titleView = titleView;
    }
}

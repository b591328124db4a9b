/*
 * Holds the view references and binding variables for a layout of two ImageTextImageView buttons,
 * one ImageView and ten ImageStatusTextView views. The constructor passes the binding component,
 * root view and local field count to ViewDataBinding, then stores each view in its final field, so
 * the views are fixed once the binding is built. The fragment and view model fields stay
 * protected, and a concrete subclass sets them and wires clicks.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

/**
 * 飞笔遥控-TV
 */
public abstract class FragmentFeibiTvBinding extends ViewDataBinding {
    /**
     * These view fields are public and final, so callers read them directly and each one is
     * assigned exactly once, in the constructor.
     */
    public final ImageTextImageView imageText1;
    public final ImageTextImageView imageText2;
    public final ImageStatusTextView statusText1;
    public final ImageView image;
    public final ImageStatusTextView statusText2;
    public final ImageStatusTextView statusText3;
    public final ImageStatusTextView statusText4;
    public final ImageStatusTextView statusText5;
    public final ImageStatusTextView statusText6;
    public final ImageStatusTextView statusText7;
    public final ImageStatusTextView statusText8;
    public final ImageStatusTextView statusText9;
    public final ImageStatusTextView statusText10;

    /**
     * Both the fragment and the view model are held here.
     */
    protected FeibiTVFragment fragment;
    /**
     * No view model setter is declared here, so only a subclass can assign it.
     */
    protected FeibiTvViewModel viewModel;

    /**
     * The plain ImageView sits between statusText1 and statusText2 in this list. Callers must pass
     * it in that slot. Status texts 1 to 10 share one type, so a shifted index still compiles.
     */
    protected FragmentFeibiTvBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageTextImageView imageText1,
                              ImageTextImageView imageText2, ImageStatusTextView statusText1, ImageView image, ImageStatusTextView statusText2,
                              ImageStatusTextView statusText3, ImageStatusTextView statusText4, ImageStatusTextView statusText5, ImageStatusTextView statusText6,
                              ImageStatusTextView statusText7, ImageStatusTextView statusText8, ImageStatusTextView statusText9, ImageStatusTextView statusText10) {
        // Java requires the superclass constructor to run before any of the final fields below are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageText1 = imageText1;
        this.imageText2 = imageText2;
        this.statusText1 = statusText1;
        this.image = image;
        this.statusText2 = statusText2;
        this.statusText3 = statusText3;
        this.statusText4 = statusText4;
        this.statusText5 = statusText5;
        this.statusText6 = statusText6;
        this.statusText7 = statusText7;
        this.statusText8 = statusText8;
        this.statusText9 = statusText9;
        this.statusText10 = statusText10;
    }

    /**
     * Only the fragment setter is declared in this class.
     */
    public abstract void setFragment(FeibiTVFragment fragment);
}

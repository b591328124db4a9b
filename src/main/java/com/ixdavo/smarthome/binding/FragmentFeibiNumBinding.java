/*
 * Abstract binding for a keypad of twelve numbered TextViews, with a FeibiTVNumFragment and a
 * FeibiTvViewModel kept in protected fields; subclasses must implement setFragment, while the view
 * model field has no setter in this class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNumFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;

public abstract class FragmentFeibiNumBinding extends ViewDataBinding {

    public final TextView numberText1;
    public final TextView numberText10;
    public final TextView numberText11;
    public final TextView numberText12;
    public final TextView numberText2;
    public final TextView numberText3;
    public final TextView numberText4;
    public final TextView numberText5;
    public final TextView numberText6;
    public final TextView numberText7;
    public final TextView numberText8;
    public final TextView numberText9;
    protected FeibiTVNumFragment fragment;
    protected FeibiTvViewModel viewModel;

    /**
     * The constructor takes the twelve views in numeric order 1 to 12, while the fields are
     * declared in text order (1, 10, 11, 12, 2, ...); each argument is assigned to the field of
     * the same number, so the declaration order does not change which view lands where.
     */
    protected FragmentFeibiNumBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView numberText1, TextView numberText2, TextView numberText3, TextView numberText4, TextView numberText5, TextView numberText6, TextView numberText7, TextView numberText8, TextView numberText9, TextView numberText10, TextView numberText11, TextView numberText12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberText1 = numberText1;
        this.numberText10 = numberText10;
        this.numberText11 = numberText11;
        this.numberText12 = numberText12;
        this.numberText2 = numberText2;
        this.numberText3 = numberText3;
        this.numberText4 = numberText4;
        this.numberText5 = numberText5;
        this.numberText6 = numberText6;
        this.numberText7 = numberText7;
        this.numberText8 = numberText8;
        this.numberText9 = numberText9;
    }

    public abstract void setFragment(FeibiTVNumFragment fragment);

}

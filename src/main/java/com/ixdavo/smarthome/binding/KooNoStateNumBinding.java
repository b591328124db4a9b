/*
 * Binding base for a keypad of twelve numbered labels, plus protected view model and fragment
 * references. A subclass builds it with twelve TextViews and supplies setFragment.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooNoStateNumFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

public abstract class KooNoStateNumBinding extends ViewDataBinding {

    protected KooNoStateNumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvNumFive, TextView tvNumFour, TextView tvNumNine, TextView tvNumOne
        , TextView tvNumSeven, TextView tvNumSix, TextView tvNumTen, TextView tvNumThree
        , TextView tvNumEleven, TextView tvNumTwo, TextView tvNumEight, TextView tvNumTwelve) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields follow parameter position, not parameter name: the first view argument,
        // tvNumFive, becomes tvNum1, tvNumFour becomes tvNum2, and the last, tvNumTwelve, becomes
        // tvNum12, so tvNumN does not in general hold the view whose parameter name has the same
        // number.
        this.tvNum1 = tvNumFive;
        this.tvNum2 = tvNumFour;
        this.tvNum3 = tvNumNine;
        this.tvNum4 = tvNumOne;
        this.tvNum5 = tvNumSeven;
        this.tvNum6 = tvNumSix;
        this.tvNum7 = tvNumTen;
        this.tvNum8 = tvNumThree;
        this.tvNum9 = tvNumEleven;
        this.tvNum10 = tvNumTwo;
        this.tvNum11 = tvNumEight;
        this.tvNum12 = tvNumTwelve;
    }

    public final TextView tvNum1;

    public final TextView tvNum2;

    public final TextView tvNum3;

    public final TextView tvNum4;

    public final TextView tvNum5;

    public final TextView tvNum6;

    public final TextView tvNum7;

    public final TextView tvNum8;

    public final TextView tvNum9;

    public final TextView tvNum10;

    public final TextView tvNum11;

    public final TextView tvNum12;

    protected KooNoStateViewModel viewModel;

    protected KooNoStateNumFragment fragment;

    /**
     * Declared only; the subclass decides how the fragment reaches the protected field.
     */
    public abstract void setFragment(KooNoStateNumFragment fragment);
}

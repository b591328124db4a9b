/*
 * Binds a ConstraintLayout panel of six labels and holds two Integer values and an
 * IrBaseViewModel, which subclasses receive through abstract setters. ActivityKooTvBinding keeps
 * an instance as its firstPanel, so the owning screen can push values into this panel through
 * those setters.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;

public abstract class IncludeIrStudyTipBinding extends ViewDataBinding {

    /**
     * A boxed Integer, so null is possible alongside any int value; both values start as null.
     */
    protected Integer firstValue;

    protected Integer secondValue;

    protected IrBaseViewModel irBaseViewModel;

    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final ConstraintLayout rootLayout;
    public final TextView secondText;
    public final TextView sixthText;
    public final TextView thirdText;

    /**
     * The six TextView arguments come after the root layout, first to sixth; swapping two compiles
     * but moves the text.
     */
    protected IncludeIrStudyTipBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    /**
     * Abstract, so each concrete subclass decides how a new value reaches the views.
     */
    public abstract void setFirstValue(Integer firstValue);

    public abstract void setSecondValue(Integer secondValue);

    /**
     * Takes the base IrBaseViewModel type, so any subtype can be supplied.
     */
    public abstract void setViewModel(IrBaseViewModel viewModel);
}

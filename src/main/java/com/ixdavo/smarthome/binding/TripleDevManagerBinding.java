/*
 * Gives one screen final references to an icon, two ConstraintLayouts, a SwitchButton and three
 * labels, along with a TripleDevManagerViewModel slot. All of them are set by the protected
 * constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.triple.viewmodel.TripleDevManagerViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public abstract class TripleDevManagerBinding extends ViewDataBinding {

    /**
     * Protected and null until a subclass or a class in this package assigns it.
     */
    protected TripleDevManagerViewModel tripleDevManagerViewModel;

    public final ConstraintLayout firstLayout;
    public final ImageView icon;
    public final ConstraintLayout secondLayout;
    public final TextView secondText;
    public final SwitchButton switchButton;
    public final TextView firstText;
    public final TextView thirdText;

    /**
     * Order is icon, the two layouts, the switch, then labels first to third. Swapping two
     * arguments of the same type compiles but rebinds those views.
     */
    protected TripleDevManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ConstraintLayout firstLayout, ConstraintLayout secondLayout, SwitchButton switchButton, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.switchButton = switchButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}

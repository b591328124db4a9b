/*
 * Keeps final references to a root layout and two text labels, plus a DeviceParamViewModel slot,
 * all set by the protected constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.add.viewmodel.DeviceParamViewModel;

public abstract class DeviceParamBinding extends ViewDataBinding {

    protected DeviceParamViewModel deviceParamViewModel;

    public final TextView firstText;
    public final LinearLayout rootLayout;
    public final TextView secondText;

    /**
     * The two TextView arguments follow the layout, first then second; swapping them compiles but
     * exchanges the labels.
     */
    protected DeviceParamBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}

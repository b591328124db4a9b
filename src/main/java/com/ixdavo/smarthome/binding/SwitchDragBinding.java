/*
 * Abstract binding that exposes one SwitchDragView and declares no binding variable.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.view.SwitchDragView;

public abstract class SwitchDragBinding extends ViewDataBinding {

    public final SwitchDragView switchDrag;

    protected SwitchDragBinding(Object bindingComponent, View rootView, int localFieldCount
            , SwitchDragView switchDrag
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.switchDrag = switchDrag;
    }
}

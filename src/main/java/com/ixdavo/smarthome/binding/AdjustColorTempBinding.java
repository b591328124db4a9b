/*
 * Abstract binding for a layout whose only held view is a ColorTempView. It keeps nullable slots
 * for an AdjustColorTempViewModel and an AdjustColorTempFragment, and subclasses must implement
 * setFragment.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.fragment.AdjustColorTempFragment;
import com.ixdavo.smarthome.ui.device.light.view.ColorTempView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustColorTempViewModel;

public abstract class AdjustColorTempBinding extends ViewDataBinding {
    @NonNull
    public final ColorTempView colorTempView;

    /**
     * Nothing in this class sets it or declares a setter for it, so only a subclass or code in
     * this package can fill it.
     */
    @Nullable
    protected AdjustColorTempViewModel viewModel;

    @Nullable
    protected AdjustColorTempFragment fragment;

    /**
     * Passes localFieldCount to ViewDataBinding unchanged, which sets how many observable fields
     * the binding tracks.
     */
    protected AdjustColorTempBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ColorTempView colorTempView) {
        super(bindingComponent, root, localFieldCount);
        this.colorTempView = colorTempView;
    }

    /**
     * The fragment is the only reference this type requires subclasses to accept, and null is
     * allowed.
     */
    public abstract void setFragment(@Nullable AdjustColorTempFragment fragment);

}

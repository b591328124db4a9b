/*
 * Abstract binding for a gas manipulator control screen, exposing a DeviceInfoView, a
 * SelectImageView and two TextViews. It also keeps a nullable GasManipulatorControllerViewModel,
 * but declares no setter for it, so only a subclass or code in this package can assign the model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.security.viewmodel.GasManipulatorControllerViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class GasManipulatorBinding extends ViewDataBinding {
    @NonNull
    public final DeviceInfoView deviceInfoView;
    @NonNull
    public final SelectImageView selectImageView;
    @NonNull
    public final TextView textFirst, textSecond;

    @Nullable
    protected GasManipulatorControllerViewModel viewModel;

    /**
     * Forwards the component, root and field count to ViewDataBinding, then stores the views.
     * textFirst and textSecond are both TextViews, so swapping those arguments would compile
     * silently.
     */
    protected GasManipulatorBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, DeviceInfoView deviceInfoView
            , SelectImageView selectImageView, TextView textFirst, TextView textSecond) {
        super(componentRef, root, layoutId);
        this.deviceInfoView = deviceInfoView;
        this.selectImageView = selectImageView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

}

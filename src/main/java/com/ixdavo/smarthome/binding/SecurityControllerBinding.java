/*
 * Binding base for a security device screen with a device header and action and status labels,
 * plus a protected view model slot.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.security.viewmodel.SecurityControllerViewModel;

public abstract class SecurityControllerBinding extends ViewDataBinding {

    protected SecurityControllerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DeviceInfoView deviceInfo, TextView tvAction, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        // The argument deviceInfo is stored under the field name deviceInfoView, so callers must
        // use that name rather than the parameter's.
        this.deviceInfoView = deviceInfo;
        this.tvAction = tvAction;
        this.tvStatus = tvStatus;
    }

    public final DeviceInfoView deviceInfoView;

    public final TextView tvAction;

    public final TextView tvStatus;

    protected SecurityControllerViewModel viewModel;
}

/*
 * Binds a device controller layout's single device info view and keeps a protected slot for the
 * controller view model, while the data binding base class handles the root view and its tracked
 * fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceControllerViewModel;

public abstract class DeviceControllerBinding extends ViewDataBinding {
  public final DeviceInfoView deviceInfoView;

  protected DeviceControllerViewModel viewModel;

  protected DeviceControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceInfoView deviceInfoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceInfoView = deviceInfoView;
  }
}

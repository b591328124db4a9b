/*
 * Wraps a DeviceInfoView and a TextView of one layout in final fields set once by the protected
 * constructor. Beside them sits a protected SoundLightAlarmControllerViewModel slot that starts
 * null.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.security.viewmodel.SoundLightAlarmControllerViewModel;

public abstract class SoundLightAlarmControllerBinding extends ViewDataBinding {
  public final DeviceInfoView deviceInfoView;

  public final TextView statusText;

  protected SoundLightAlarmControllerViewModel viewModel;

  protected SoundLightAlarmControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DeviceInfoView deviceInfoView, TextView statusText) {
    // The base constructor runs first, as Java requires, and records the root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceInfoView = deviceInfoView;
    this.statusText = statusText;
  }
}

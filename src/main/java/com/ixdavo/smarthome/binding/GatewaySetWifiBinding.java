/*
 * Gives a gateway Wi-Fi setup layout typed access to its one button and keeps a protected,
 * initially null slot for the matching view model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.gateway.viewmodel.GatewaySetWifiViewModel;

public abstract class GatewaySetWifiBinding extends ViewDataBinding {
  public final Button setWifiButton;

  protected GatewaySetWifiViewModel viewModel;

  protected GatewaySetWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button setWifiButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setWifiButton = setWifiButton;
  }
}

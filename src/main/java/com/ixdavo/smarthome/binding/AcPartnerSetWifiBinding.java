/*
 * Abstract data-binding base for a layout with one Button exposed as setWifiButton and a protected
 * slot for its AcPartnerSetWifiViewModel, which concrete subclasses fill through the view-model
 * setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerSetWifiViewModel;

public abstract class AcPartnerSetWifiBinding extends ViewDataBinding {

  protected AcPartnerSetWifiViewModel viewModel;
  // views
  public final Button setWifiButton;

  /**
   * The button reference comes from the subclass constructor and stays fixed for the binding's
   * life.
   */
  protected AcPartnerSetWifiBinding(Object bindingComponent, View root, int localFieldCount, Button setWifiButton) {
    super(bindingComponent, root, localFieldCount);
    this.setWifiButton = setWifiButton;
  }
  public abstract void setWifiViewModel(@androidx.annotation.Nullable AcPartnerSetWifiViewModel WifiViewModel);
}

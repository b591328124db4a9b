/*
 * Holds the energy device manager screen's eight ItemTextView rows, tvItem1 to tvItem8, and the
 * EnergyDeviceManagerViewModel bound to them.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyDeviceManagerViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;

public abstract class AbstractEnergyDeviceManagerBinding extends ViewDataBinding {
  public final ItemTextView tvItem1;

  public final ItemTextView tvItem2;

  public final ItemTextView tvItem3;

  public final ItemTextView tvItem4;

  public final ItemTextView tvItem5;

  public final ItemTextView tvItem6;

  public final ItemTextView tvItem7;

  public final ItemTextView tvItem8;

  /**
   * Null until a subclass assigns it.
   */
  protected EnergyDeviceManagerViewModel viewModel;

  protected AbstractEnergyDeviceManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemTextView tvItem1, ItemTextView tvItem2, ItemTextView tvItem3,
      ItemTextView tvItem4, ItemTextView tvItem5, ItemTextView tvItem6, ItemTextView tvItem7,
      ItemTextView tvItem8) {
    // All eight view arguments have one type, so only their order decides which row each field
    // refers to. The base class is told the root view and its observable field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
    this.tvItem6 = tvItem6;
    this.tvItem7 = tvItem7;
    this.tvItem8 = tvItem8;
  }
}

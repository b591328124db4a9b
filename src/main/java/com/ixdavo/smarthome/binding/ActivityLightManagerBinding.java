/*
 * Holds the light manager screen's three ItemTextView rows and the LightManagerViewModel bound to
 * them.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.viewmodel.LightManagerViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;

public abstract class ActivityLightManagerBinding extends ViewDataBinding {
  public final ItemTextView tvItem1;

  public final ItemTextView tvItem2;

  public final ItemTextView tvItem3;

  protected LightManagerViewModel viewModel;

  protected ActivityLightManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTextView tvItem1, ItemTextView tvItem2, ItemTextView tvItem3) {
    // All three rows share a type, so argument order alone maps each one to tvItem1, tvItem2 or
    // tvItem3.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }
}

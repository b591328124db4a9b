/*
 * Holds two LinearLayouts of one layout as final fields, set once by the protected constructor,
 * plus a protected LockDeviceViewModel slot that starts null.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockDeviceViewModel;

public abstract class ActivityLockDeviceBinding extends ViewDataBinding {
  public final LinearLayout layoutLeft;

  public final LinearLayout layoutRight;

  protected LockDeviceViewModel viewModel;

  protected ActivityLockDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLeft, LinearLayout layoutRight) {
    // The base constructor must run first; it records the root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
  }
}

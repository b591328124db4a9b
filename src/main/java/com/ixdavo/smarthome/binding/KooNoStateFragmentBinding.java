/*
 * Binds a layout that includes another layout, exposed as its own IncludeIrRecyclerBinding, and
 * keeps protected slots for the owning fragment and view model; subclasses must implement
 * setFragment.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooNoStateFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

public abstract class KooNoStateFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so the included layout's views are reached through this
   * object.
   */
  public final IncludeIrRecyclerBinding includedLayout;

  protected KooNoStateFragment fragment;

  protected KooNoStateViewModel viewModel;

  protected KooNoStateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeIrRecyclerBinding includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
  }

  public abstract void setFragment(KooNoStateFragment fragment);
}

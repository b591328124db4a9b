/*
 * Binding for a fragment layout that wraps an included IR recycler layout, reached through the
 * nested irBase binding. It keeps both the shared FeibiTvViewModel and the FeibiTVNoStateFragment
 * itself.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNoStateFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;

public abstract class FragmentFeibiNostateBinding extends ViewDataBinding {
  public final IncludeIrRecyclerBinding irBase;

  protected FeibiTvViewModel viewModel;

  protected FeibiTVNoStateFragment fragment;

  protected FragmentFeibiNostateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeIrRecyclerBinding irBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.irBase = irBase;
  }

  /**
   * Subclasses implement this to fill the fragment field, which is null until it is called.
   */
  public abstract void setFragment(FeibiTVNoStateFragment fragment);
}

/*
 * Holds the views of the Koo brand screen: a title, the binding of an included controller layout,
 * two RecyclerListView lists and a SideBar. It keeps the KooBrandViewModel bound to them.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.SideBar;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class ActivityKooBrandBinding extends ViewDataBinding {
  public final TextView tvTitle;

  /**
   * This is a nested binding rather than a view, so its own views are reached through this field.
   */
  public final BaseControllerBinding baseController;

  public final RecyclerListView recyclerBrand;

  public final RecyclerListView recyclerStb;

  public final SideBar sideBar;

  protected KooBrandViewModel viewModel;

  protected ActivityKooBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, BaseControllerBinding baseController, RecyclerListView recyclerBrand,
      RecyclerListView recyclerStb, SideBar sideBar) {
    // recyclerBrand and recyclerStb share a type, so swapping their arguments would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.baseController = baseController;
    this.recyclerBrand = recyclerBrand;
    this.recyclerStb = recyclerStb;
    this.sideBar = sideBar;
  }
}

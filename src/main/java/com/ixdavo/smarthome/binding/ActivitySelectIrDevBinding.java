/*
 * Holds the IR device selection screen's RecyclerListView and its view model, which is typed
 * SelectIrDevTypeModel.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.SelectIrDevTypeModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class ActivitySelectIrDevBinding extends ViewDataBinding {
  public final RecyclerListView recyclerDevice;

  protected SelectIrDevTypeModel viewModel;

  protected ActivitySelectIrDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerListView recyclerDevice) {
    // Only the list is stored here; the view model field stays null until a subclass assigns it.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerDevice = recyclerDevice;
  }
}

/*
 * Binds a timing task screen's RecyclerListView and keeps a protected slot for its view model,
 * which this class never assigns, on top of the data binding base class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.triple.viewmodel.TimingTaskViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class TimingTaskBinding extends ViewDataBinding {
  public final RecyclerListView recyclerListView;

  protected TimingTaskViewModel viewModel;

  protected TimingTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerListView recyclerListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerListView = recyclerListView;
  }
}

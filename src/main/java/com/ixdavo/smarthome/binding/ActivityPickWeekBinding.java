/*
 * Holds the week picker screen's single RecyclerListView and the PickWeekViewModel bound to it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.PickWeekViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class ActivityPickWeekBinding extends ViewDataBinding {
  public final RecyclerListView recyclerWeek;

  protected PickWeekViewModel viewModel;

  protected ActivityPickWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerListView recyclerWeek) {
    // The base class keeps the root view and observable field count; the list is stored as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerWeek = recyclerWeek;
  }
}

/*
 * Wraps a layout whose only named view is a RecyclerListView; it declares no view model or other
 * variable, so the stored reference is all it offers.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class RecyclerListViewBinding extends ViewDataBinding {
  public final RecyclerListView recyclerListView;

  protected RecyclerListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerListView recyclerListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerListView = recyclerListView;
  }
}

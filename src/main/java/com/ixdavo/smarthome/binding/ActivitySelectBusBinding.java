/*
 * Abstract data-binding base for a layout that exposes one RecyclerListView; a concrete subclass
 * passes the inflated list to the constructor, which keeps it in recyclerList.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class ActivitySelectBusBinding extends ViewDataBinding {

  public final RecyclerListView recyclerList;

  protected ActivitySelectBusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerListView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }
}

/*
 * Wraps a layout whose only referenced view is a RecyclerListView, fixed once through the
 * protected constructor. No view model slot is declared, so the binding's whole state is this
 * single reference.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class ActivitySelectBindSceneBinding extends ViewDataBinding {
  public final RecyclerListView listView;

  protected ActivitySelectBindSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }
}

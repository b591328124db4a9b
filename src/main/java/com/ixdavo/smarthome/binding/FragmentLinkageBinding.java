/*
 * Wraps a layout whose single referenced view is a RefreshListView, stored once by the protected
 * constructor into a final field. No model slot is declared, so nothing else is held.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public abstract class FragmentLinkageBinding extends ViewDataBinding {
  public final RefreshListView refreshListView;

  protected FragmentLinkageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshListView refreshListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshListView = refreshListView;
  }
}

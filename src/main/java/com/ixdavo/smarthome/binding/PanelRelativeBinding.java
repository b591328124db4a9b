/*
 * Binds a panel relative layout's content container, a RecyclerListView and two text views, and
 * keeps a protected slot for the panel relative view model, which this class never assigns.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.panel.viewmodel.PanelRelativeViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class PanelRelativeBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  /**
   * This binding only holds the reference to the app's list widget from the refresh package; it
   * does no setup on it.
   */
  public final RecyclerListView recyclerListView;

  public final TextView textView1;

  public final TextView textView2;

  protected PanelRelativeViewModel viewModel;

  protected PanelRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, RecyclerListView recyclerListView, TextView textView1,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerListView = recyclerListView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}

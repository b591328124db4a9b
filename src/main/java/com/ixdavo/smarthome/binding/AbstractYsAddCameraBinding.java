/*
 * Holds the add-camera screen's views: an EmptyView, an icon and four labels, with the
 * YsAddCameraViewModel bound to them.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddCameraViewModel;
import com.ixdavo.smarthome.widget.EmptyView;

public abstract class AbstractYsAddCameraBinding extends ViewDataBinding {
  public final EmptyView emptyView;

  public final ImageView ivIcon;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final TextView tvLabel4;

  /**
   * Null until a subclass sets it.
   */
  protected YsAddCameraViewModel viewModel;

  protected AbstractYsAddCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, ImageView ivIcon, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3,
      TextView tvLabel4) {
    // The four labels are all TextView, so their argument order alone decides which field each one
    // fills; the empty view and the icon come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivIcon = ivIcon;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
  }
}

/*
 * Binds a panel child layout to one DeviceItemBean: two image views, two text views and a divider
 * are fixed at construction, and the item is handed in through setItem, which a concrete subclass
 * implements.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.bean.DeviceItemBean;

public abstract class LayoutPanelChildBinding extends ViewDataBinding {
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final TextView textView1;

  public final TextView textView2;

  public final View divider;

  /**
   * Protected and null until assigned, so only subclasses and this package can read or replace the
   * bound item.
   */
  protected DeviceItemBean item;

  protected LayoutPanelChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, TextView textView1, TextView textView2,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.divider = divider;
  }

  public abstract void setItem(DeviceItemBean item);
}

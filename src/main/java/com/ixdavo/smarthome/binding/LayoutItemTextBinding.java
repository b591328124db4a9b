/*
 * Abstract base that keeps four icons, a content layout and three text views from an item layout
 * as public final fields, assigned once in the constructor. The superclass first receives the
 * binding component, root and local field count. No bindable variables are declared, so there is
 * no model to set on this binding.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * A subclass passes the views in exactly this parameter order. Swapping two arguments of the
   * same type would still compile but would hold the wrong view.
   */
  protected LayoutItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth,
      LinearLayout layoutContent, TextView textFirst, TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.layoutContent = layoutContent;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }
}

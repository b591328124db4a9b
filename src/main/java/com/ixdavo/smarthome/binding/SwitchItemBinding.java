/*
 * Holds eight views of one layout: an EasySwipeMenuLayout, two ImageViews, a ConstraintLayout, a
 * LinearLayout, a SwitchButton and two TextViews. The protected constructor assigns each view
 * once. No view model or other variable is declared, so these views are the binding's whole state.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SwitchButton;

public abstract class SwitchItemBinding extends ViewDataBinding {
  public final EasySwipeMenuLayout swipeLayout;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final ConstraintLayout contentLayout;

  public final LinearLayout layoutActions;

  public final SwitchButton switchButton;

  public final TextView titleText;

  public final TextView subtitleText;

  protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasySwipeMenuLayout swipeLayout, ImageView iconLeft, ImageView iconRight,
      ConstraintLayout contentLayout, LinearLayout layoutActions, SwitchButton switchButton,
      TextView titleText, TextView subtitleText) {
    // The base constructor comes first. Each argument then goes to the field of the same name, so
    // the two ImageViews and the two TextViews must be passed in declared order to land in the
    // right fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.contentLayout = contentLayout;
    this.layoutActions = layoutActions;
    this.switchButton = switchButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}

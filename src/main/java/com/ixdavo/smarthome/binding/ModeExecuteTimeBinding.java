/*
 * Holds a Button, two TextViews, a nested SeekProgressBinding, two EasySwipeMenuLayouts and seven
 * ItemTextViews of one layout. The views of the included part are reached through includeBar's own
 * fields rather than through fields here. All thirteen references are fixed by the protected
 * constructor, and a ModeExecuteTimeViewModel slot starts null.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeExecuteTimeViewModel;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.ItemTextView;

public abstract class ModeExecuteTimeBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * A binding, not a view, so code goes one level deeper, through this field's own members, to
   * reach the included views.
   */
  public final SeekProgressBinding includeBar;

  public final EasySwipeMenuLayout swipeOne;

  public final EasySwipeMenuLayout swipeTwo;

  /**
   * The seven items differ only by suffix, which follows constructor order: itemOne is the seventh
   * argument after the container views, and itemSeven is the last.
   */
  public final ItemTextView itemOne;

  public final ItemTextView itemTwo;

  public final ItemTextView itemThree;

  public final ItemTextView itemFour;

  public final ItemTextView itemFive;

  public final ItemTextView itemSix;

  public final ItemTextView itemSeven;

  protected ModeExecuteTimeViewModel viewModel;

  protected ModeExecuteTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextView titleText, TextView subtitleText, SeekProgressBinding includeBar,
      EasySwipeMenuLayout swipeOne, EasySwipeMenuLayout swipeTwo, ItemTextView itemOne,
      ItemTextView itemTwo, ItemTextView itemThree, ItemTextView itemFour, ItemTextView itemFive,
      ItemTextView itemSix, ItemTextView itemSeven) {
    // The base constructor must run before any field assignment. Each argument then lands in the
    // field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.includeBar = includeBar;
    this.swipeOne = swipeOne;
    this.swipeTwo = swipeTwo;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
  }
}

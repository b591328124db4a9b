/*
 * Holds twenty-five views of one layout: a CProgressView, a CircleView, a Button, a LinearLayout,
 * a RecyclerListView, a NestedScrollView, seventeen numbered TextViews and two plain Views. The
 * protected constructor stores them all in one pass. An abstract setFragment lets a caller hand
 * over an EnergyAirBoxFragment afterwards. Unlike the fragment, the EnergyAirBoxViewModel slot has
 * no setter declared here.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.energy.fragment.EnergyAirBoxFragment;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyAirBoxViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class EnergyAirBoxBinding extends ViewDataBinding {
  public final CProgressView progressView;

  public final CircleView circleView;

  public final Button actionButton;

  public final LinearLayout layoutRoot;

  public final RecyclerListView listView;

  public final NestedScrollView scrollView;

  /**
   * The seventeen value TextViews differ only by numeric suffix, which follows their position in
   * the constructor's parameter list. For example, valueText1 is the seventh view argument, after
   * the six container and widget views.
   */
  public final TextView valueText1;

  public final TextView valueText2;

  public final TextView valueText3;

  public final TextView valueText4;

  public final TextView valueText5;

  public final TextView valueText6;

  public final TextView valueText7;

  public final TextView valueText8;

  public final TextView valueText9;

  public final TextView valueText10;

  public final TextView valueText11;

  public final TextView valueText12;

  public final TextView valueText13;

  public final TextView valueText14;

  public final TextView valueText15;

  public final TextView valueText16;

  public final TextView valueText17;

  /**
   * Typed as plain View, so only View methods are reachable on this field and the next without a
   * cast.
   */
  public final View dividerTop;

  public final View dividerBottom;

  /**
   * Starts null; the constructor does not touch it.
   */
  protected EnergyAirBoxViewModel viewModel;

  protected EnergyAirBoxFragment fragment;

  protected EnergyAirBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CProgressView progressView, CircleView circleView, Button actionButton,
      LinearLayout layoutRoot, RecyclerListView listView, NestedScrollView scrollView,
      TextView valueText1, TextView valueText2, TextView valueText3, TextView valueText4,
      TextView valueText5, TextView valueText6, TextView valueText7, TextView valueText8,
      TextView valueText9, TextView valueText10, TextView valueText11, TextView valueText12,
      TextView valueText13, TextView valueText14, TextView valueText15, TextView valueText16,
      TextView valueText17, View dividerTop, View dividerBottom) {
    // This call must come first. Each argument then goes to the field of the same name. Swapping
    // two same-typed arguments, such as valueText3 and valueText4, would compile but point each
    // field at the other's view.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.circleView = circleView;
    this.actionButton = actionButton;
    this.layoutRoot = layoutRoot;
    this.listView = listView;
    this.scrollView = scrollView;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
    this.valueText6 = valueText6;
    this.valueText7 = valueText7;
    this.valueText8 = valueText8;
    this.valueText9 = valueText9;
    this.valueText10 = valueText10;
    this.valueText11 = valueText11;
    this.valueText12 = valueText12;
    this.valueText13 = valueText13;
    this.valueText14 = valueText14;
    this.valueText15 = valueText15;
    this.valueText16 = valueText16;
    this.valueText17 = valueText17;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * Abstract, so a subclass decides what happens with the fragment. Until this is called, the
   * fragment field stays null.
   */
  public abstract void setFragment(EnergyAirBoxFragment fragment);
}

/*
 * Gathers one EditText, one ImageView, two LinearLayouts and seven TextViews of a single layout
 * into final fields on top of the androidx ViewDataBinding base, so callers reach each view
 * directly. The protected constructor takes every view once, and the fields cannot be reassigned
 * afterwards. A protected DeviceSettingViewModel slot sits beside them for subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceSettingViewModel;

public abstract class ActivityDeviceSettingBinding extends ViewDataBinding {
  public final EditText inputEdit;

  public final ImageView iconImage;

  public final LinearLayout layoutFirst;

  public final LinearLayout layoutSecond;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;

  /**
   * The constructor leaves this null. Only this class, its subclasses and its package can set it.
   */
  protected DeviceSettingViewModel viewModel;

  protected ActivityDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, ImageView iconImage, LinearLayout layoutFirst, LinearLayout layoutSecond,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix, TextView labelSeven) {
    // Java requires the base constructor to run first. It records the root view and the count of
    // observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.iconImage = iconImage;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
  }
}

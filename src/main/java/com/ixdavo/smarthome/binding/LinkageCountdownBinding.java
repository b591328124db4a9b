/*
 * Binds a linkage countdown layout's radio group with its two radio buttons, a time picker and a
 * title text, and keeps a protected view model slot that this class never assigns.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageCountdownViewModel;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

public abstract class LinkageCountdownBinding extends ViewDataBinding {
  /**
   * The group and its two buttons are separate fields, so code can read the checked choice from
   * the group or act on one button directly.
   */
  public final RadioGroup radioGroup;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final TimePickView timePickView;

  public final TextView titleText;

  protected LinkageCountdownViewModel viewModel;

  protected LinkageCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup, RadioButton radioButton1, RadioButton radioButton2,
      TimePickView timePickView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.timePickView = timePickView;
    this.titleText = titleText;
  }
}

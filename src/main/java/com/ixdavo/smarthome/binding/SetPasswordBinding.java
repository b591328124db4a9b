/*
 * Binds a set-password layout's confirm button and agreement check box and keeps a protected slot
 * for its view model; both view references are fixed once the constructor stores them.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.login.viewmodel.SetPasswordViewModel;

public abstract class SetPasswordBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final CheckBox agreeCheckBox;

  protected SetPasswordViewModel viewModel;

  protected SetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, CheckBox agreeCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.agreeCheckBox = agreeCheckBox;
  }
}

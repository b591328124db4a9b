/*
 * Holds the lock password change screen's save button and password input, plus the
 * LockModifyPwdViewModel bound to them.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockModifyPwdViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;

public abstract class LockModifyPwdBaseBinding extends ViewDataBinding {
  public final Button btnSave;

  public final ItemEditTextView inputPassword;

  protected LockModifyPwdViewModel viewModel;

  protected LockModifyPwdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ItemEditTextView inputPassword) {
    // The base class records the root view and observable field count before the two views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.inputPassword = inputPassword;
  }
}

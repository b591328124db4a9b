/*
 * Exposes three Buttons of one layout as final fields. Subclasses must implement setViewModel,
 * which is how an IrBaseViewModel reaches this binding after construction.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;

public abstract class IncludeIrStudyTitleBinding extends ViewDataBinding {
  public final Button buttonFirst;

  public final Button buttonSecond;

  public final Button buttonThird;

  /**
   * Starts null; the constructor never sets it, only setViewModel's implementation can supply it.
   */
  protected IrBaseViewModel viewModel;

  protected IncludeIrStudyTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFirst, Button buttonSecond, Button buttonThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
  }

  public abstract void setViewModel(IrBaseViewModel viewModel);
}

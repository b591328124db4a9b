/*
 * Abstract data-binding base for an identity form: a submit button, two ItemEditTextView inputs
 * and a tip text view. It also has a slot for a PersonInfoIdentifyViewModel. A subclass supplies
 * the views once through the constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoIdentifyViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;

public abstract class PersonInfoIdentifyBinding extends ViewDataBinding {

  public final Button submitButton;

  public final ItemEditTextView nameEdit;

  public final ItemEditTextView idEdit;

  public final TextView tipText;

  protected PersonInfoIdentifyViewModel personInfoIdentifyViewModel;

  /**
   * nameEdit and idEdit share a type, so swapping their arguments compiles but exchanges the two
   * inputs.
   */
  protected PersonInfoIdentifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ItemEditTextView nameEdit, ItemEditTextView idEdit, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameEdit = nameEdit;
    this.idEdit = idEdit;
    this.tipText = tipText;
  }
}

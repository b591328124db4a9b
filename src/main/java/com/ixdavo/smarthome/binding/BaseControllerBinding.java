/*
 * Abstract data-binding base holding an EditText and two icons. Unlike most siblings, it declares
 * abstract setters for its two bound variables, a BaseControllerViewModel and an ObservableField
 * title, so callers can bind them without knowing the concrete subclass.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public abstract class BaseControllerBinding extends ViewDataBinding {

  public final EditText inputEdit;

  public final ImageView icon1;

  public final ImageView icon2;

  protected BaseControllerViewModel baseViewModel;

  /**
   * Being an ObservableField, its value can change after binding without the field being replaced.
   */
  protected ObservableField<String> titleField;

  protected BaseControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, ImageView icon1, ImageView icon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.icon1 = icon1;
    this.icon2 = icon2;
  }

  /**
   * Left abstract so each concrete binding decides how a new model reaches baseViewModel and the
   * views.
   */
  public abstract void setBaseViewModel(BaseControllerViewModel baseViewModel);

  public abstract void setTitleField(ObservableField<String> titleField);
}

/*
 * Collects a Button, a MyEditText, three ItemTextViews and five LinearLayouts of one layout into
 * final fields set by the protected constructor. A PersonInfoChildViewModel slot sits beside them.
 * It is protected and stays null until a subclass or same-package class assigns it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoChildViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.MyEditText;

public abstract class PersonInfoChildBinding extends ViewDataBinding {
  public final Button saveButton;

  public final MyEditText nameEdit;

  public final ItemTextView itemNickname;

  public final ItemTextView itemPhone;

  public final ItemTextView itemAddress;

  /**
   * The five containers are named only by position, and the constructor maps them in order. For
   * example, layoutOne is the sixth view argument, right after the three ItemTextViews.
   */
  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final LinearLayout layoutFive;

  protected PersonInfoChildViewModel viewModel;

  protected PersonInfoChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, MyEditText nameEdit, ItemTextView itemNickname, ItemTextView itemPhone,
      ItemTextView itemAddress, LinearLayout layoutOne, LinearLayout layoutTwo,
      LinearLayout layoutThree, LinearLayout layoutFour, LinearLayout layoutFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
    this.itemNickname = itemNickname;
    this.itemPhone = itemPhone;
    this.itemAddress = itemAddress;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
  }
}

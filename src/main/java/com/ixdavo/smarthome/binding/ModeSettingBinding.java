/*
 * Abstract data-binding base holding five ItemTextView rows for mode choices and a slot for a
 * ModeSettingViewModel. A subclass passes the rows in through the constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeSettingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;

public abstract class ModeSettingBinding extends ViewDataBinding {

  public final ItemTextView itemMode1;

  public final ItemTextView itemMode2;

  public final ItemTextView itemMode3;

  public final ItemTextView itemMode4;

  public final ItemTextView itemMode5;

  protected ModeSettingViewModel modeSettingViewModel;

  /**
   * All five arguments share a type, so their position alone decides which row becomes itemMode1
   * to itemMode5; reordering them compiles but shuffles the rows.
   */
  protected ModeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTextView itemMode1, ItemTextView itemMode2, ItemTextView itemMode3,
      ItemTextView itemMode4, ItemTextView itemMode5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMode1 = itemMode1;
    this.itemMode2 = itemMode2;
    this.itemMode3 = itemMode3;
    this.itemMode4 = itemMode4;
    this.itemMode5 = itemMode5;
  }
}

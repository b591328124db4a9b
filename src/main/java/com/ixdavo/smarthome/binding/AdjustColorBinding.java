/*
 * Abstract base that holds the color picker view from its layout and two bindable references, a
 * fragment and a view model. The superclass receives the binding component, root and
 * observable-field count before the view is stored.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.fragment.AdjustColorFragment;
import com.ixdavo.smarthome.ui.device.light.view.ColorPickView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustColorViewModel;

public abstract class AdjustColorBinding extends ViewDataBinding {
  @NonNull
  public final ColorPickView colorPickView;

  @Bindable
  protected AdjustColorFragment mFragment;

  @Bindable
  protected AdjustColorViewModel mViewModel;

  protected AdjustColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorPickView colorPickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickView = colorPickView;
  }

  public abstract void setFragment(@Nullable AdjustColorFragment fragment);
}

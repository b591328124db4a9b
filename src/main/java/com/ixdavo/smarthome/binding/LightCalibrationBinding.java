/*
 * Keeps two ProgressView widgets, a RelativeLayout and three TextViews of one layout in final
 * fields, all assigned once by the protected constructor. A LightCalibrationViewModel slot is kept
 * protected and begins null, since the constructor takes no model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.viewmodel.LightCalibrationViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

public abstract class LightCalibrationBinding extends ViewDataBinding {
  public final ProgressView progressLeft;

  public final ProgressView progressRight;

  public final RelativeLayout layoutRoot;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  protected LightCalibrationViewModel viewModel;

  protected LightCalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressView progressLeft, ProgressView progressRight, RelativeLayout layoutRoot,
      TextView textOne, TextView textTwo, TextView textThree) {
    // The base constructor runs first. It records the root view and the number of observable
    // fields to watch, before the six views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLeft = progressLeft;
    this.progressRight = progressRight;
    this.layoutRoot = layoutRoot;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }
}

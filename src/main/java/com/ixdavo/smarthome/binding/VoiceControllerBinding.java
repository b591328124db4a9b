/*
 * Keeps a ConstraintLayout, an ImageView and two TextViews of one layout in final fields, with a
 * protected VoiceControllerViewModel slot beside them. The constructor assigns the four views once
 * and leaves the model null.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.viewmodel.VoiceControllerViewModel;

public abstract class VoiceControllerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView descText;

  protected VoiceControllerViewModel viewModel;

  protected VoiceControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconView, TextView titleText, TextView descText) {
    // This call must precede the field assignments; it records the root view and the number of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.descText = descText;
  }
}

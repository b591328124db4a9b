/*
 * Data binding holder for the about screen. It keeps the logo, five labels and the action button
 * as final public fields, plus the AboutViewModel bound to the layout, which is null until a
 * subclass assigns it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.mine.viewmodel.AboutViewModel;

public abstract class AboutBinding extends ViewDataBinding {
  public final Button btnAction;

  public final ImageView ivLogo;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final TextView tvLabel4;

  public final TextView tvLabel5;

  protected AboutViewModel viewModel;

  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ImageView ivLogo, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3,
      TextView tvLabel4, TextView tvLabel5) {
    // The base class receives the root view and the number of observable fields it must track; the
    // views are then stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
  }
}

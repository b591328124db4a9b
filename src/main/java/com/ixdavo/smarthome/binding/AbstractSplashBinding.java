/*
 * Holds the splash screen's logo and two labels, plus the SplashViewModel bound to the layout.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.splash.viewmodel.SplashViewModel;

public abstract class AbstractSplashBinding extends ViewDataBinding {
  public final ImageView ivLogo;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  protected SplashViewModel viewModel;

  protected AbstractSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvLabel1, TextView tvLabel2) {
    // The base class takes the root view and observable field count; the three views are then
    // stored as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }
}

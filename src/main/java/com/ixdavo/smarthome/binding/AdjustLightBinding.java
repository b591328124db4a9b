/*
 * Gives a light-adjusting screen typed access to two image views, a container layout, a light view
 * and a progress view, along with the fragment and view model its layout reads. The views are
 * fixed at construction, and the fragment arrives later through setFragment, which a subclass
 * implements.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.fragment.AdjustLightFragment;
import com.ixdavo.smarthome.ui.device.light.view.LightView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustLightViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

public abstract class AdjustLightBinding extends ViewDataBinding {
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final RelativeLayout layout;

  public final LightView lightView;

  public final ProgressView progressView;

  /**
   * Protected and null until something assigns it, so a concrete subclass can keep what
   * setFragment receives.
   */
  protected AdjustLightFragment fragment;

  protected AdjustLightViewModel viewModel;

  protected AdjustLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, RelativeLayout layout, LightView lightView,
      ProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.layout = layout;
    this.lightView = lightView;
    this.progressView = progressView;
  }

  /**
   * Abstract, so every concrete subclass must supply it; callers pass the fragment the layout
   * should refer to.
   */
  public abstract void setFragment(AdjustLightFragment fragment);
}

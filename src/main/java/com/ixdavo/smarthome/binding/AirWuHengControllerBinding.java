/*
 * Collects seventeen views of one layout into final fields: a CProgressView, a DeviceInfoView,
 * five ImageViews, a SelectImageView, six LinearLayouts and three TextViews. The protected
 * constructor takes all of them in one call, so a subclass must pass them in the declared
 * parameter order. Several arguments share a type, and a swap between them would still compile.
 * The AirWuHengControllerViewModel slot starts null and has no setter declared here.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirWuHengControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class AirWuHengControllerBinding extends ViewDataBinding {
  public final CProgressView progressView;

  public final DeviceInfoView deviceInfoView;

  public final ImageView backImage;

  public final ImageView settingImage;

  public final ImageView powerImage;

  public final ImageView modeImage;

  public final SelectImageView selectImage;

  public final ImageView refreshImage;

  public final LinearLayout layoutTop;

  public final LinearLayout layoutMode;

  public final LinearLayout layoutFan;

  public final LinearLayout layoutTemp;

  public final LinearLayout layoutSwing;

  public final LinearLayout layoutTimer;

  public final TextView titleText;

  public final TextView statusText;

  public final TextView hintText;

  /**
   * Protected, so only subclasses and classes in this package can read or write it.
   */
  protected AirWuHengControllerViewModel viewModel;

  protected AirWuHengControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CProgressView progressView, DeviceInfoView deviceInfoView, ImageView backImage,
      ImageView settingImage, ImageView powerImage, ImageView modeImage,
      SelectImageView selectImage, ImageView refreshImage, LinearLayout layoutTop,
      LinearLayout layoutMode, LinearLayout layoutFan, LinearLayout layoutTemp,
      LinearLayout layoutSwing, LinearLayout layoutTimer, TextView titleText, TextView statusText,
      TextView hintText) {
    // The base constructor comes first, as Java requires. Each view is then stored once, and the
    // final fields cannot be reassigned later, so every reference stays fixed for the binding's
    // lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.deviceInfoView = deviceInfoView;
    this.backImage = backImage;
    this.settingImage = settingImage;
    this.powerImage = powerImage;
    this.modeImage = modeImage;
    this.selectImage = selectImage;
    this.refreshImage = refreshImage;
    this.layoutTop = layoutTop;
    this.layoutMode = layoutMode;
    this.layoutFan = layoutFan;
    this.layoutTemp = layoutTemp;
    this.layoutSwing = layoutSwing;
    this.layoutTimer = layoutTimer;
    this.titleText = titleText;
    this.statusText = statusText;
    this.hintText = hintText;
  }
}

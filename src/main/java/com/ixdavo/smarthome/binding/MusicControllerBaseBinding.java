/*
 * Holds the music controller screen: a device info panel, a rounded cover image, fourteen control
 * image views, a shadow view and title and subtitle text. It also keeps the
 * MusicControllerViewModel they are bound to. All views are final public fields filled once in the
 * constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.music.viewmodel.MusicControllerViewModel;
import com.ixdavo.smarthome.widget.RadiusImageView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class MusicControllerBaseBinding extends ViewDataBinding {
  public final DeviceInfoView deviceInfo;

  public final ImageView ivControl1;

  /**
   * Declared, and passed to the constructor, between ivControl1 and ivControl2 rather than after
   * the controls.
   */
  public final RadiusImageView ivCover;

  public final ImageView ivControl2;

  public final ImageView ivControl3;

  public final ImageView ivControl4;

  public final ImageView ivControl5;

  public final ImageView ivControl6;

  public final ImageView ivControl7;

  public final ImageView ivControl8;

  public final ImageView ivControl9;

  public final ImageView ivControl10;

  public final ImageView ivControl11;

  public final ImageView ivControl12;

  public final ImageView ivControl13;

  public final ImageView ivControl14;

  public final ShadowView shadowView;

  /**
   * tvTitle and tvSubtitle are both TextView, so their order in the arguments matters too.
   */
  public final TextView tvTitle;

  public final TextView tvSubtitle;

  /**
   * Protected; null until a subclass assigns it.
   */
  protected MusicControllerViewModel viewModel;

  /**
   * Takes nineteen view arguments in this exact order. The fourteen controls share the ImageView
   * type, so a shift by one still compiles and wires each field to the wrong view.
   */
  protected MusicControllerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceInfoView deviceInfo, ImageView ivControl1, RadiusImageView ivCover,
      ImageView ivControl2, ImageView ivControl3, ImageView ivControl4, ImageView ivControl5,
      ImageView ivControl6, ImageView ivControl7, ImageView ivControl8, ImageView ivControl9,
      ImageView ivControl10, ImageView ivControl11, ImageView ivControl12, ImageView ivControl13,
      ImageView ivControl14, ShadowView shadowView, TextView tvTitle, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceInfo = deviceInfo;
    this.ivControl1 = ivControl1;
    this.ivCover = ivCover;
    this.ivControl2 = ivControl2;
    this.ivControl3 = ivControl3;
    this.ivControl4 = ivControl4;
    this.ivControl5 = ivControl5;
    this.ivControl6 = ivControl6;
    this.ivControl7 = ivControl7;
    this.ivControl8 = ivControl8;
    this.ivControl9 = ivControl9;
    this.ivControl10 = ivControl10;
    this.ivControl11 = ivControl11;
    this.ivControl12 = ivControl12;
    this.ivControl13 = ivControl13;
    this.ivControl14 = ivControl14;
    this.shadowView = shadowView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }
}

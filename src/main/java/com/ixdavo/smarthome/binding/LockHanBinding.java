/*
 * Abstract data-binding base for a lock screen: a DeviceInfoView, lock and unlock
 * SelectImageViews, a lock icon, a content ConstraintLayout, title and status text views, and an
 * UnlockView. Two bound slots exist, a LockHanViewModel and a boxed Boolean lock state. Only the
 * lock state has a declared setter, which is abstract.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.lock.view.UnlockView;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockHanViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class LockHanBinding extends ViewDataBinding {

  public final DeviceInfoView infoView;

  public final SelectImageView lockButton;

  public final SelectImageView unlockButton;

  public final ImageView lockIcon;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView statusText;

  public final UnlockView unlockView;

  protected LockHanViewModel lockHanViewModel;

  /**
   * A boxed Boolean, so null is a possible third value beside true and false.
   */
  protected Boolean lockState;

  protected LockHanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceInfoView infoView, SelectImageView lockButton, SelectImageView unlockButton,
      ImageView lockIcon, ConstraintLayout contentLayout, TextView titleText, TextView statusText,
      UnlockView unlockView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoView = infoView;
    this.lockButton = lockButton;
    this.unlockButton = unlockButton;
    this.lockIcon = lockIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.statusText = statusText;
    this.unlockView = unlockView;
  }

  /**
   * Abstract, so the concrete binding decides how the value, including null, reaches lockState and
   * the views.
   */
  public abstract void setLocked(Boolean lockState);
}

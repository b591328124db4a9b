/*
 * Holds two EditTexts, two ImageViews, two LinearLayouts and two TextViews of one layout in final
 * fields, plus a protected YsWifiConfigViewModel slot that starts null. The protected constructor
 * assigns each view once.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsWifiConfigViewModel;

public abstract class YsWifiConfigBinding extends ViewDataBinding {
  /**
   * Both EditTexts share one type, so the constructor relies on parameter order: ssidEdit first,
   * passwordEdit second. Swapping the arguments would compile without error.
   */
  public final EditText ssidEdit;

  public final EditText passwordEdit;

  public final ImageView eyeIcon;

  public final ImageView clearIcon;

  public final LinearLayout layoutSsid;

  public final LinearLayout layoutPassword;

  public final TextView tipText;

  public final TextView actionText;

  protected YsWifiConfigViewModel viewModel;

  protected YsWifiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText ssidEdit, EditText passwordEdit, ImageView eyeIcon, ImageView clearIcon,
      LinearLayout layoutSsid, LinearLayout layoutPassword, TextView tipText, TextView actionText) {
    // The base constructor runs first. The eight views are then stored in parameter order and stay
    // fixed afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.ssidEdit = ssidEdit;
    this.passwordEdit = passwordEdit;
    this.eyeIcon = eyeIcon;
    this.clearIcon = clearIcon;
    this.layoutSsid = layoutSsid;
    this.layoutPassword = layoutPassword;
    this.tipText = tipText;
    this.actionText = actionText;
  }
}

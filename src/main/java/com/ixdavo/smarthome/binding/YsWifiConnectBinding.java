/*
 * Abstract data-binding base for a connection screen with three icons, two linear layouts and four
 * text views. It also has a slot for a YsWifiConnectViewModel. Subclasses pass every view through
 * the constructor, and callers then read them from final fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsWifiConnectViewModel;

public abstract class YsWifiConnectBinding extends ViewDataBinding {

  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  /**
   * Null until a subclass assigns it; this class has no setter.
   */
  protected YsWifiConnectViewModel ysWifiConnectViewModel;

  /**
   * Neighbouring arguments share types (three icons, two layouts, four texts), so the order must
   * match the assignments below, or views land in the wrong fields.
   */
  protected YsWifiConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ImageView icon2, ImageView icon3, LinearLayout layout1,
      LinearLayout layout2, TextView text1, TextView text2, TextView text3, TextView text4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }
}

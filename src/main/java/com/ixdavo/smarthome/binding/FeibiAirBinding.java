/*
 * Abstract data-binding base for an air-control layout. It pairs a DeviceInfoView, a nested
 * ActivityKooAirViewBinding, a ShadowView, a title TextView and a divider with a slot for a
 * FeibiAirViewModel. Subclasses supply everything through the constructor.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiAirViewModel;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class FeibiAirBinding extends ViewDataBinding {

  public final DeviceInfoView infoView;

  /**
   * A nested binding object, not a view; the views of the included part are read through it.
   */
  public final ActivityKooAirViewBinding deviceTitle;

  public final ShadowView shadowView;

  public final TextView titleText;

  public final View divider;

  /**
   * Null until a subclass assigns it; this class has no setter.
   */
  protected FeibiAirViewModel feibiAirViewModel;

  protected FeibiAirBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceInfoView infoView, ActivityKooAirViewBinding deviceTitle, ShadowView shadowView,
      TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoView = infoView;
    this.deviceTitle = deviceTitle;
    this.shadowView = shadowView;
    this.titleText = titleText;
    this.divider = divider;
  }
}

/*
 * Holds the TV control screen's views: a device info panel, a page indicator, a shadow view, a
 * title, a plain divider View and a SmartViewPager. It keeps the FeibiTvViewModel, which
 * FragmentFeibiNostateBinding also uses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SmartViewPager;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class AbstractFeibiTvBinding extends ViewDataBinding {
  public final DeviceInfoView deviceInfo;

  public final PointIndexView pointIndex;

  public final ShadowView shadowView;

  public final TextView tvTitle;

  /**
   * Typed only as View, so no widget-specific methods are available on it.
   */
  public final View divider;

  public final SmartViewPager viewPager;

  protected FeibiTvViewModel viewModel;

  protected AbstractFeibiTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceInfoView deviceInfo, PointIndexView pointIndex, ShadowView shadowView,
      TextView tvTitle, View divider, SmartViewPager viewPager) {
    // Stores each view as passed, in parameter order, after the base class records the root and
    // the observable field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceInfo = deviceInfo;
    this.pointIndex = pointIndex;
    this.shadowView = shadowView;
    this.tvTitle = tvTitle;
    this.divider = divider;
    this.viewPager = viewPager;
  }
}

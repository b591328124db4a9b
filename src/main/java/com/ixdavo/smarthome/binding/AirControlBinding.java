/*
 * Abstract data-binding base that mixes direct views with nested binding objects. The nested
 * bindings (ActivityKooAirViewBinding and the IncludeIr* types) carry their own view references.
 * Two view-model slots, one for KooAirViewModel and one for IrAirViewModel, sit side by side, so
 * one layout class serves both model types.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooAirViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class AirControlBinding extends ViewDataBinding {

  public final DeviceInfoView infoView;

  public final ImageStatusTextView leftStatus;

  public final ImageStatusTextView rightStatus;

  /**
   * The following three fields hold binding objects rather than views; their views are reached
   * through these objects.
   */
  public final ActivityKooAirViewBinding deviceTitle;

  public final IncludeIrRecyclerBinding statusPanel;

  public final IncludeIrStudyTipBinding controlPanel;

  public final IncludeIrStudyTitleBinding basePanel;

  public final ShadowView shadowView;

  /**
   * Neither model slot is set by this class, so either one may stay null while the other is in
   * use.
   */
  protected KooAirViewModel kooAirViewModel;

  protected IrAirViewModel irAirViewModel;

  /**
   * Each argument is copied into the field of the same name; the nested bindings are kept as
   * passed, not rebuilt here.
   */
  protected AirControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceInfoView infoView, ImageStatusTextView leftStatus, ImageStatusTextView rightStatus,
      ActivityKooAirViewBinding deviceTitle, IncludeIrRecyclerBinding statusPanel, IncludeIrStudyTipBinding controlPanel,
      IncludeIrStudyTitleBinding basePanel, ShadowView shadowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoView = infoView;
    this.leftStatus = leftStatus;
    this.rightStatus = rightStatus;
    this.deviceTitle = deviceTitle;
    this.statusPanel = statusPanel;
    this.controlPanel = controlPanel;
    this.basePanel = basePanel;
    this.shadowView = shadowView;
  }
}

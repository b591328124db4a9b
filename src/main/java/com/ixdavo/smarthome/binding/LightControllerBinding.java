/*
 * Abstract data-binding base for a light control screen: a DeviceInfoView, on and off icons, a
 * SelectImageView, two range layouts, a custom LightView, a slider layout with left and right
 * ProgressViews, and a brightness TextView. It also has a slot for a LightControllerViewModel.
 * Subclasses pass every view through the constructor once, and callers then read them from final
 * fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.light.view.LightView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.LightControllerViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class LightControllerBinding extends ViewDataBinding {

  public final DeviceInfoView infoView;

  public final ImageView iconOn;

  public final ImageView iconOff;

  public final SelectImageView selectImage;

  public final RelativeLayout rangeLayout1;

  public final RelativeLayout rangeLayout2;

  public final LightView lightView;

  public final LinearLayout sliderLayout;

  /**
   * The two ProgressViews share a type, so the order of the constructor arguments alone decides
   * which becomes left and which right.
   */
  public final ProgressView progressLeft;

  public final ProgressView progressRight;

  public final TextView brightnessText;

  /**
   * Null until a subclass assigns it; this class declares no setter.
   */
  protected LightControllerViewModel lightControllerViewModel;

  /**
   * Each argument is stored in the field of the same name. Keep the parameter order in step with
   * the assignments when adding views, since swapped neighbours of the same type still compile.
   */
  protected LightControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceInfoView infoView, ImageView iconOn, ImageView iconOff, SelectImageView selectImage,
      RelativeLayout rangeLayout1, RelativeLayout rangeLayout2, LightView lightView,
      LinearLayout sliderLayout, ProgressView progressLeft, ProgressView progressRight,
      TextView brightnessText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoView = infoView;
    this.iconOn = iconOn;
    this.iconOff = iconOff;
    this.selectImage = selectImage;
    this.rangeLayout1 = rangeLayout1;
    this.rangeLayout2 = rangeLayout2;
    this.lightView = lightView;
    this.sliderLayout = sliderLayout;
    this.progressLeft = progressLeft;
    this.progressRight = progressRight;
    this.brightnessText = brightnessText;
  }
}

/*
 * Abstract data-binding base for a device row or screen built from a SelectImageView, an image, a
 * linear layout, five text views and two divider views. It also has a slot for an
 * AddDeviceViewModel. Subclasses pass every view into the constructor once, and the final fields
 * then expose them to callers without any lookups.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.add.viewmodel.AddDeviceViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class AddDeviceBinding extends ViewDataBinding {

  public final SelectImageView selectImageView;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView stateText;

  public final TextView valueText;

  public final TextView hintText;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * Stays null until a subclass assigns it; this class declares no setter for it.
   */
  protected AddDeviceViewModel addDeviceViewModel;

  /**
   * The two dividers are plain Views, so passing any View type compiles; the argument order must
   * match the parameter list, or one view lands in another's field.
   */
  protected AddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectImageView selectImageView, ImageView imageView, LinearLayout linearLayout,
      TextView titleText, TextView subtitleText, TextView stateText, TextView valueText,
      TextView hintText, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectImageView = selectImageView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.stateText = stateText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}

/*
 * Abstract data-binding base that keeps fixed references to a layout's views: two icons, two
 * relative layouts, three switch buttons and seven text views. It also has a slot for a
 * SoundLightAlarmManagerViewModel. A concrete subclass supplies every view through the
 * constructor, and because the fields are final they stay unchanged for the life of the binding.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.security.viewmodel.SoundLightAlarmManagerViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public abstract class ActivitySoundLightAlarmManagerBinding extends ViewDataBinding {

  public final ImageView icon1;

  public final ImageView icon2;

  public final RelativeLayout layout1;

  public final RelativeLayout layout2;

  public final SwitchButton switch1;

  public final SwitchButton switch2;

  public final SwitchButton switch3;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final TextView text7;

  /**
   * Protected with no setter in this class, so only subclasses or classes in this package can
   * write it; it is null until one does.
   */
  protected SoundLightAlarmManagerViewModel soundLightAlarmManagerViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding, where _localFieldCount sets how many
   * observable fields the binding can track. Each view argument is then stored in the field with
   * the same name.
   */
  protected ActivitySoundLightAlarmManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ImageView icon2, RelativeLayout layout1, RelativeLayout layout2,
      SwitchButton switch1, SwitchButton switch2, SwitchButton switch3, TextView text1,
      TextView text2, TextView text3, TextView text4, TextView text5, TextView text6,
      TextView text7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
  }
}

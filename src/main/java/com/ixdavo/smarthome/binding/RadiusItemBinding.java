/*
 * Holds a RadiusImageView, a LinearLayout and a TextView of one layout, plus two protected values,
 * a Boolean and a String, that the constructor does not set.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.RadiusImageView;

public abstract class RadiusItemBinding extends ViewDataBinding {
  public final RadiusImageView avatarImage;

  public final LinearLayout layoutContent;

  public final TextView nameText;

  /**
   * A boxed Boolean, so it can be null as well as true or false. Unboxing it while null throws
   * NullPointerException.
   */
  protected Boolean selected;

  protected String label;

  protected RadiusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusImageView avatarImage, LinearLayout layoutContent, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.layoutContent = layoutContent;
    this.nameText = nameText;
  }
}

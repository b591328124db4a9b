/*
 * Abstract data-binding base for an alarm message entry: a status view, a ConstraintLayout around
 * the content, and title, time and content text views. It also has a slot for an
 * AlarmMessageViewModel that subclasses fill in.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.message.viewmodel.AlarmMessageViewModel;

public abstract class AlarmMessageBinding extends ViewDataBinding {

  public final View statusView;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView timeText;

  public final TextView contentText;

  /**
   * Null until a subclass assigns it; this class has no setter.
   */
  protected AlarmMessageViewModel alarmMessageViewModel;

  /**
   * The three text arguments share a type, so swapping them compiles but puts text into the wrong
   * view.
   */
  protected AlarmMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView, ConstraintLayout contentLayout, TextView titleText, TextView timeText,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.timeText = timeText;
    this.contentText = contentText;
  }
}

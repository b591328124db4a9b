/*
 * Holds direct references to one image-text view and seven status views of a Koo match layout,
 * plus the view model that layout reads, on top of the data binding base class. The constructor
 * first lets the base class record the binding component, root view and tracked field count, then
 * stores each view it is given. A concrete subclass supplies setViewModel to hand in the model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

public abstract class ActivityKooMatchTvViewBinding extends ViewDataBinding {
  public final ImageTextImageView imageTextView;

  public final ImageStatusTextView statusView1;

  public final ImageStatusTextView statusView2;

  public final ImageStatusTextView statusView3;

  public final ImageStatusTextView statusView4;

  public final ImageStatusTextView statusView5;

  public final ImageStatusTextView statusView6;

  public final ImageStatusTextView statusView7;

  /**
   * Starts as null, since the constructor never sets it; being protected, only subclasses and
   * classes in this package can reach it.
   */
  protected KooNoStateViewModel viewModel;

  protected ActivityKooMatchTvViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextImageView imageTextView, ImageStatusTextView statusView1,
      ImageStatusTextView statusView2, ImageStatusTextView statusView3,
      ImageStatusTextView statusView4, ImageStatusTextView statusView5,
      ImageStatusTextView statusView6, ImageStatusTextView statusView7) {
    // Java requires the base constructor to run first, so the view fields are assigned after it;
    // the int tells the base class how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageTextView = imageTextView;
    this.statusView1 = statusView1;
    this.statusView2 = statusView2;
    this.statusView3 = statusView3;
    this.statusView4 = statusView4;
    this.statusView5 = statusView5;
    this.statusView6 = statusView6;
    this.statusView7 = statusView7;
  }

  public abstract void setViewModel(KooNoStateViewModel viewModel);
}

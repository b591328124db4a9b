/*
 * Binds two ImageTextImageViews, one ImageView and ten ImageStatusTextViews of one layout to final
 * fields. It declares two abstract setters that a subclass must implement to receive a
 * KooNoStateViewModel and a KooTVFragment. The constructor stores only the views; the model and
 * fragment arrive later through those setters. Code that reads viewModel or fragment right after
 * construction therefore sees null.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooTVFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

public abstract class ActivityIrTvViewBinding extends ViewDataBinding {
  public final ImageTextImageView topImage;

  public final ImageTextImageView bottomImage;

  public final ImageStatusTextView statusOne;

  public final ImageView iconView;

  public final ImageStatusTextView statusTwo;

  public final ImageStatusTextView statusThree;

  public final ImageStatusTextView statusFour;

  public final ImageStatusTextView statusFive;

  public final ImageStatusTextView statusSix;

  public final ImageStatusTextView statusSeven;

  public final ImageStatusTextView statusEight;

  public final ImageStatusTextView statusNine;

  public final ImageStatusTextView statusTen;

  /**
   * Starts null because the constructor never sets it.
   */
  protected KooNoStateViewModel viewModel;

  protected KooTVFragment fragment;

  protected ActivityIrTvViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextImageView topImage, ImageTextImageView bottomImage, ImageStatusTextView statusOne,
      ImageView iconView, ImageStatusTextView statusTwo, ImageStatusTextView statusThree,
      ImageStatusTextView statusFour, ImageStatusTextView statusFive, ImageStatusTextView statusSix,
      ImageStatusTextView statusSeven, ImageStatusTextView statusEight,
      ImageStatusTextView statusNine, ImageStatusTextView statusTen) {
    // The base constructor runs first. Each view then goes to the field of the same name. The
    // parameter list puts iconView between statusOne and statusTwo, so a caller must follow that
    // exact order.
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.statusOne = statusOne;
    this.iconView = iconView;
    this.statusTwo = statusTwo;
    this.statusThree = statusThree;
    this.statusFour = statusFour;
    this.statusFive = statusFive;
    this.statusSix = statusSix;
    this.statusSeven = statusSeven;
    this.statusEight = statusEight;
    this.statusNine = statusNine;
    this.statusTen = statusTen;
  }

  /**
   * Abstract, so each concrete subclass decides how the model is stored and applied.
   */
  public abstract void setViewModel(KooNoStateViewModel viewModel);

  /**
   * Abstract like setViewModel. The constructor never receives a fragment, so this is the only way
   * this class declares for supplying one.
   */
  public abstract void setFragment(KooTVFragment fragment);
}

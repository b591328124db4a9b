/*
 * Gives the trinity operate screen direct references to thirteen selectable images, an image view,
 * a constraint layout, a shadow view, a scroll view and three text views, plus protected fragment
 * and view model slots. The constructor runs the data binding base constructor first, then assigns
 * the twenty views in parameter order. The fragment reaches the binding through setFragment, which
 * concrete subclasses implement, while the view model slot is left unassigned here.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.triple.fragment.TrinityOperateFragment;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityOperateViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public abstract class TrinityOperateBinding extends ViewDataBinding {
  /**
   * All thirteen SelectImageView fields share one type, so only their numbers tell them apart; the
   * constructor fills them in the order they are passed.
   */
  public final SelectImageView selectImage1;

  public final SelectImageView selectImage2;

  public final SelectImageView selectImage3;

  public final SelectImageView selectImage4;

  public final SelectImageView selectImage5;

  public final SelectImageView selectImage6;

  public final SelectImageView selectImage7;

  public final SelectImageView selectImage8;

  public final SelectImageView selectImage9;

  public final SelectImageView selectImage10;

  public final SelectImageView selectImage11;

  public final SelectImageView selectImage12;

  public final SelectImageView selectImage13;

  /**
   * The one plain image view, kept apart from the selectable images.
   */
  public final ImageView imageView;

  public final ConstraintLayout constraintLayout;

  public final ShadowView shadowView;

  public final ScrollView scrollView;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  /**
   * Protected and null until a subclass stores what setFragment is given.
   */
  protected TrinityOperateFragment fragment;

  protected TrinityOperateViewModel viewModel;

  /**
   * Twenty view arguments follow the three base ones; swapping two same-typed parameters would
   * compile and quietly bind the wrong fields.
   */
  protected TrinityOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectImageView selectImage1, SelectImageView selectImage2, SelectImageView selectImage3,
      SelectImageView selectImage4, SelectImageView selectImage5, SelectImageView selectImage6,
      SelectImageView selectImage7, SelectImageView selectImage8, SelectImageView selectImage9,
      SelectImageView selectImage10, SelectImageView selectImage11, SelectImageView selectImage12,
      SelectImageView selectImage13, ImageView imageView, ConstraintLayout constraintLayout,
      ShadowView shadowView, ScrollView scrollView, TextView textView1, TextView textView2,
      TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectImage1 = selectImage1;
    this.selectImage2 = selectImage2;
    this.selectImage3 = selectImage3;
    this.selectImage4 = selectImage4;
    this.selectImage5 = selectImage5;
    this.selectImage6 = selectImage6;
    this.selectImage7 = selectImage7;
    this.selectImage8 = selectImage8;
    this.selectImage9 = selectImage9;
    this.selectImage10 = selectImage10;
    this.selectImage11 = selectImage11;
    this.selectImage12 = selectImage12;
    this.selectImage13 = selectImage13;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.shadowView = shadowView;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Abstract, so every concrete subclass must supply it; it is the only setter declared in this
   * class.
   */
  public abstract void setFragment(TrinityOperateFragment fragment);
}

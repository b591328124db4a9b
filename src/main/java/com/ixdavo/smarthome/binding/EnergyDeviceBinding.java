/*
 * Abstract data-binding base for an energy device screen. It keeps final references to progress
 * views, seven SelectImageViews, a RadioGroup with three RadioButtons, a RecyclerListView, three
 * relative layouts and seven text views. It has two bound slots, an EnergyDeviceFragment and an
 * EnergyDeviceViewModel. Only the fragment slot has a declared setter, which is abstract, so
 * subclasses decide how setting it updates the views.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.energy.fragment.EnergyDeviceFragment;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyDeviceViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class EnergyDeviceBinding extends ViewDataBinding {

  /**
   * Two CProgressView instances come first, and a third progress view of the plain ProgressView
   * type is declared further down.
   */
  public final CProgressView progressView1;

  public final CProgressView progressView2;

  public final ImageView icon1;

  /**
   * select1 to select7 are split around icon2 in declaration order; the constructor follows the
   * same order.
   */
  public final SelectImageView select1;

  public final SelectImageView select2;

  public final SelectImageView select3;

  public final ImageView icon2;

  public final SelectImageView select4;

  public final SelectImageView select5;

  public final SelectImageView select6;

  public final SelectImageView select7;

  public final LinearLayout layoutBottom;

  /**
   * Each radio button is also reachable through radioGroup; they are kept as separate fields for
   * direct access.
   */
  public final RadioButton radio1;

  public final RadioButton radio2;

  public final RadioButton radio3;

  public final RecyclerListView recyclerList;

  public final RadioGroup radioGroup;

  public final RelativeLayout layout1;

  public final RelativeLayout layout2;

  public final RelativeLayout layout3;

  public final View view1;

  public final ProgressView progressView3;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final TextView text7;

  public final View view2;

  public final View view3;

  /**
   * Holds a fragment rather than a model, so bindings can call back into it; it is set through
   * setEnergyDeviceFragment.
   */
  protected EnergyDeviceFragment energyDeviceFragment;

  /**
   * No setter is declared here, so it stays null until a subclass assigns it.
   */
  protected EnergyDeviceViewModel energyDeviceViewModel;

  /**
   * The argument list follows the field declaration order, and many neighbours share a type (seven
   * SelectImageViews, seven TextViews, three RadioButtons). A transposed pair still compiles but
   * binds the wrong view, so edit the parameters and the assignments together.
   */
  protected EnergyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CProgressView progressView1, CProgressView progressView2, ImageView icon1,
      SelectImageView select1, SelectImageView select2, SelectImageView select3, ImageView icon2,
      SelectImageView select4, SelectImageView select5, SelectImageView select6,
      SelectImageView select7, LinearLayout layoutBottom, RadioButton radio1, RadioButton radio2,
      RadioButton radio3, RecyclerListView recyclerList, RadioGroup radioGroup,
      RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3, View view1,
      ProgressView progressView3, TextView text1, TextView text2, TextView text3, TextView text4,
      TextView text5, TextView text6, TextView text7, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView1 = progressView1;
    this.progressView2 = progressView2;
    this.icon1 = icon1;
    this.select1 = select1;
    this.select2 = select2;
    this.select3 = select3;
    this.icon2 = icon2;
    this.select4 = select4;
    this.select5 = select5;
    this.select6 = select6;
    this.select7 = select7;
    this.layoutBottom = layoutBottom;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.recyclerList = recyclerList;
    this.radioGroup = radioGroup;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.view1 = view1;
    this.progressView3 = progressView3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Abstract, so each concrete binding chooses how the fragment is stored and whether a rebind
   * follows.
   */
  public abstract void setEnergyDeviceFragment(EnergyDeviceFragment energyDeviceFragment);
}

/*
 * Exposes, as final fields, every named view of an air fresh controller layout: a progress view, a
 * circle view, a device info view, eleven selectable images, a content layout, a pull-to-refresh
 * header and layout, seven row layouts, a title, ten text views and two dividers. The constructor
 * forwards the binding component, root and tracked field count to the data binding base class. It
 * then copies each argument into the field of the same name. The view model field is protected and
 * is not assigned anywhere in this class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirFreshControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AirFreshControllerBinding extends ViewDataBinding {
  /**
   * Each view field is final, so its reference cannot be changed after construction; pointing at
   * other views means building a new binding.
   */
  public final CProgressView progressView;

  public final CircleView circleView;

  public final DeviceInfoView deviceInfoView;

  /**
   * The numbers in selectImage1 to selectImage11 follow the constructor's parameter order, so
   * whoever builds this binding must pass the views in that same order or the fields will refer to
   * the wrong views.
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

  public final LinearLayout contentLayout;

  /**
   * Header view of the SmartRefresh library, kept as its own field next to refreshLayout so code
   * can reach the header without looking it up inside the layout.
   */
  public final MaterialHeader refreshHeader;

  /**
   * Seven row containers against eleven selectable images, so rows and images do not pair one to
   * one by number.
   */
  public final RelativeLayout rowLayout1;

  public final RelativeLayout rowLayout2;

  public final RelativeLayout rowLayout3;

  public final RelativeLayout rowLayout4;

  public final RelativeLayout rowLayout5;

  public final RelativeLayout rowLayout6;

  public final RelativeLayout rowLayout7;

  public final SmartRefreshLayout refreshLayout;

  public final TextView titleText;

  /**
   * Ten text views, numbered separately from titleText, which is passed just before them.
   */
  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final View divider1;

  public final View divider2;

  /**
   * Null from construction and never assigned in this class; only subclasses or classes in this
   * package can set it.
   */
  protected AirFreshControllerViewModel viewModel;

  /**
   * Takes thirty-seven views after the three base arguments; many of them share a type, so two
   * same-typed arguments passed in swapped order would still compile and would bind the wrong
   * fields.
   */
  protected AirFreshControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CProgressView progressView, CircleView circleView, DeviceInfoView deviceInfoView,
      SelectImageView selectImage1, SelectImageView selectImage2, SelectImageView selectImage3,
      SelectImageView selectImage4, SelectImageView selectImage5, SelectImageView selectImage6,
      SelectImageView selectImage7, SelectImageView selectImage8, SelectImageView selectImage9,
      SelectImageView selectImage10, SelectImageView selectImage11, LinearLayout contentLayout,
      MaterialHeader refreshHeader, RelativeLayout rowLayout1, RelativeLayout rowLayout2,
      RelativeLayout rowLayout3, RelativeLayout rowLayout4, RelativeLayout rowLayout5,
      RelativeLayout rowLayout6, RelativeLayout rowLayout7, SmartRefreshLayout refreshLayout,
      TextView titleText, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView textView10, View divider1, View divider2) {
    // The base constructor must come first, as Java demands; the int it receives is the number of
    // observable fields the base class watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.circleView = circleView;
    this.deviceInfoView = deviceInfoView;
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
    this.contentLayout = contentLayout;
    this.refreshHeader = refreshHeader;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }
}

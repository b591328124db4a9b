/*
 * Holds the views of the gateway binding layout: five icons, four row layouts, six labels and one
 * action button, plus the BindGatewayViewModel they are bound to. Everything is set once in the
 * constructor and exposed as final public fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.gateway.viewmodel.BindGatewayViewModel;

public abstract class AbstractBindGatewayBinding extends ViewDataBinding {
  public final ImageView ivIcon1;

  public final ImageView ivIcon2;

  public final ImageView ivIcon3;

  public final ImageView ivIcon4;

  public final ImageView ivIcon5;

  public final LinearLayout llRow1;

  public final LinearLayout llRow2;

  public final LinearLayout llRow3;

  public final LinearLayout llRow4;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final TextView tvLabel4;

  /**
   * Declared between the fourth and fifth label, and passed in that same position to the
   * constructor.
   */
  public final Button btnAction;

  public final TextView tvLabel5;

  public final TextView tvLabel6;

  protected BindGatewayViewModel viewModel;

  /**
   * The sixteen view arguments must follow the field list. Icons, rows and labels each share a
   * type, so a swapped pair would still compile and wire a field to the wrong view.
   */
  protected AbstractBindGatewayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, ImageView ivIcon4,
      ImageView ivIcon5, LinearLayout llRow1, LinearLayout llRow2, LinearLayout llRow3,
      LinearLayout llRow4, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3,
      TextView tvLabel4, Button btnAction, TextView tvLabel5, TextView tvLabel6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.llRow1 = llRow1;
    this.llRow2 = llRow2;
    this.llRow3 = llRow3;
    this.llRow4 = llRow4;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.btnAction = btnAction;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
  }
}

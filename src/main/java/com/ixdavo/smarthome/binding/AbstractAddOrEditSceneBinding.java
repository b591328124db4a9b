/*
 * Holds the views of the scene add-or-edit layout: a name input, an icon, a constraint content
 * layout, a RecyclerListView and five labels. It also keeps the AddOrEditSceneViewModel bound to
 * them.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditSceneViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class AbstractAddOrEditSceneBinding extends ViewDataBinding {
  public final EditText nameInput;

  public final ImageView clearIcon;

  public final ConstraintLayout contentLayout;

  public final RecyclerListView recyclerView;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final TextView tvLabel4;

  public final TextView tvLabel5;

  /**
   * Protected so subclasses can read and set it; stays null until assigned.
   */
  protected AddOrEditSceneViewModel viewModel;

  protected AbstractAddOrEditSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameInput, ImageView clearIcon, ConstraintLayout contentLayout,
      RecyclerListView recyclerView, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3,
      TextView tvLabel4, TextView tvLabel5) {
    // Arguments must come in this order. The five labels share a type, so passing two of them
    // swapped still compiles but binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.clearIcon = clearIcon;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
  }
}

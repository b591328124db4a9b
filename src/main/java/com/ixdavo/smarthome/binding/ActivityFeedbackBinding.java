/*
 * Exposes six views of one layout as final fields: a Button, a MyEditText, an ItemTextView, a
 * LinearLayout, a RecyclerView and a TextView. A subclass hands them all to the protected
 * constructor, which fixes them for the life of the binding. A FeedbackViewModel slot is kept for
 * subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.smarthome.ui.mine.viewmodel.FeedbackViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.MyEditText;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  public final Button submitButton;

  public final MyEditText inputEdit;

  public final ItemTextView itemText;

  public final LinearLayout layoutContainer;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * The constructor does not set this, so it stays null until a subclass or same-package class
   * assigns it.
   */
  protected FeedbackViewModel viewModel;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, MyEditText inputEdit, ItemTextView itemText,
      LinearLayout layoutContainer, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputEdit = inputEdit;
    this.itemText = itemText;
    this.layoutContainer = layoutContainer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}

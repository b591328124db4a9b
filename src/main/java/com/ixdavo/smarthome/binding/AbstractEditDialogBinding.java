/*
 * Holds the views of an edit dialog: two text inputs, a content layout, title and message text,
 * and positive and negative text views. It is the only binding in this group with no view model
 * field.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEditDialogBinding extends ViewDataBinding {
  public final EditText etFirst;

  public final EditText etSecond;

  public final LinearLayout layoutContent;

  public final TextView tvTitle;

  public final TextView tvMessage;

  public final TextView tvPositive;

  public final TextView tvNegative;

  protected AbstractEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFirst, EditText etSecond, LinearLayout layoutContent, TextView tvTitle,
      TextView tvMessage, TextView tvPositive, TextView tvNegative) {
    // Views are stored as given. Two EditTexts and four TextViews share types, so argument order
    // alone keeps each field on its view.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvPositive = tvPositive;
    this.tvNegative = tvNegative;
  }
}

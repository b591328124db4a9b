/*
 * Abstract data-binding base for a sorting screen with three RecyclerListViews, a search EditText
 * and a sort icon. It also has a slot for a DeviceSortViewModel. A subclass passes all views into
 * the constructor, and they are then exposed as final fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.add.viewmodel.DeviceSortViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class DeviceSortBinding extends ViewDataBinding {

  public final RecyclerListView sortList;

  public final EditText searchEdit;

  public final RecyclerListView firstList;

  public final RecyclerListView secondList;

  public final ImageView sortIcon;

  protected DeviceSortViewModel deviceSortViewModel;

  /**
   * Three arguments share the RecyclerListView type, so their order must follow the parameter list
   * exactly; a swap compiles but binds the wrong list.
   */
  protected DeviceSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerListView sortList, EditText searchEdit, RecyclerListView firstList,
      RecyclerListView secondList, ImageView sortIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortList = sortList;
    this.searchEdit = searchEdit;
    this.firstList = firstList;
    this.secondList = secondList;
    this.sortIcon = sortIcon;
  }
}

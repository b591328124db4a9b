/*
 * Binds a date picking layout's calendar list view and content layout and keeps a protected slot
 * for the matching view model; the two view fields are final, and the view model slot is never
 * assigned in this class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsDatePickViewModel;
import com.ixdavo.smarthome.widget.calendarlistview.CalendarListView;

public abstract class YsDatePickBinding extends ViewDataBinding {
  public final CalendarListView calendarListView;

  public final LinearLayout contentLayout;

  protected YsDatePickViewModel viewModel;

  protected YsDatePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarListView calendarListView, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarListView = calendarListView;
    this.contentLayout = contentLayout;
  }
}

/*
 * Exposes the views of the linkage add/edit screen in final fields: a name EditText, two
 * SmartItemViews, two RecyclerListViews, two RelativeLayouts and an empty-hint TextView. The
 * constructor hands its first three arguments to ViewDataBinding and then stores the views.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.view.SmartItemView;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditLinkageViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * 联动添加/编辑页面布局绑定类。
 */
public abstract class AddOrEditLinkageBinding extends ViewDataBinding {
   @NonNull
   public final EditText nameInput;
   @NonNull
   public final SmartItemView conditionItem;
   @NonNull
   public final SmartItemView actionItem;
   @NonNull
   public final RecyclerListView conditionList;
   @NonNull
   public final RecyclerListView actionList;
   @NonNull
   public final RelativeLayout conditionLayout;
   @NonNull
   public final RelativeLayout actionLayout;
   @NonNull
   public final TextView emptyHint;
   /**
    * No setter is declared in this class and nothing here assigns it, so it stays null unless a
    * subclass sets it.
    */
   protected AddOrEditLinkageViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected AddOrEditLinkageBinding(Object bindingComponent, View root, int localFieldCount, EditText nameInput, SmartItemView conditionItem, SmartItemView actionItem, RecyclerListView conditionList, RecyclerListView actionList, RelativeLayout conditionLayout, RelativeLayout actionLayout, TextView emptyHint) {
      // ViewDataBinding must be constructed before the final view fields are assigned, which then
      // follow in parameter order.
      super(bindingComponent, root, localFieldCount);
      this.nameInput = nameInput;
      this.conditionItem = conditionItem;
      this.actionItem = actionItem;
      this.conditionList = conditionList;
      this.actionList = actionList;
      this.conditionLayout = conditionLayout;
      this.actionLayout = actionLayout;
      this.emptyHint = emptyHint;
   }
}

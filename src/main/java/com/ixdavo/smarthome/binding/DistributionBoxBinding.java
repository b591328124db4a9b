/*
 * Holds the distribution-box screen's action Button and its RecyclerListView in final fields, set
 * by the constructor after the ViewDataBinding super call.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.DistributionBoxViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * 配电箱界面布局绑定类。
 */
public abstract class DistributionBoxBinding extends ViewDataBinding {
   @NonNull
   public final Button actionButton;
   @NonNull
   public final RecyclerListView boxList;
   /**
    * Not assigned or given a setter in this class, so it is null unless a subclass sets it.
    */
   protected DistributionBoxViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected DistributionBoxBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, RecyclerListView boxList) {
      super(bindingComponent, root, localFieldCount);
      this.actionButton = actionButton;
      this.boxList = boxList;
   }
}

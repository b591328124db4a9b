/*
 * Holds the device-binding list screen's views, a confirm Button and two RecyclerListViews, in
 * final fields that the constructor sets after the ViewDataBinding super call.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.add.viewmodel.BindDeviceListViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * 绑定设备列表界面布局绑定类。
 */
public abstract class BindDeviceListBinding extends ViewDataBinding {
   @NonNull
   public final Button confirmButton;
   @NonNull
   public final RecyclerListView deviceList;
   @NonNull
   public final RecyclerListView groupList;
   /**
    * Nothing in this class assigns this model or declares a setter for it, so it stays null unless
    * a subclass sets it.
    */
   protected BindDeviceListViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected BindDeviceListBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, RecyclerListView deviceList, RecyclerListView groupList) {
      super(bindingComponent, root, localFieldCount);
      this.confirmButton = confirmButton;
      this.deviceList = deviceList;
      this.groupList = groupList;
   }
}

/*
 * Holds the device-selection screen's Material TabLayout, a content LinearLayout and a
 * RecyclerListView of devices in final fields, set after the ViewDataBinding super call.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.viewmodel.SelectDeviceViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

/**
 * 设备选择界面布局绑定类。
 */
public abstract class SelectDeviceBinding extends ViewDataBinding {
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final RecyclerListView deviceList;
   /**
    * Not assigned and without a setter in this class, so it is null unless a subclass sets it;
    * only the three view fields are filled by the constructor.
    */
   protected SelectDeviceViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected SelectDeviceBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, LinearLayout contentLayout, RecyclerListView deviceList) {
      super(bindingComponent, root, localFieldCount);
      this.tabLayout = tabLayout;
      this.contentLayout = contentLayout;
      this.deviceList = deviceList;
   }
}

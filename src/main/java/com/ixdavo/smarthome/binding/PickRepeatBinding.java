package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.viewmodel.PickRepeatViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * 重复周期选择界面布局绑定类。
 */
public abstract class PickRepeatBinding extends ViewDataBinding {

   /**
    * This is the only view this binding exposes.
    */
   @NonNull
   public final RecyclerListView repeatList;

   /**
    * Null until assigned. This class declares no setter for it.
    */
   protected PickRepeatViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    *
    * @param bindingComponent DataBinding 组件
    * @param root 布局根视图
    * @param localFieldCount 绑定字段数量
    * @param repeatList 列表控件
    */
   protected PickRepeatBinding(final Object bindingComponent, final View root, final int localFieldCount, final RecyclerListView repeatList) {
      // localFieldCount is the number of observable fields the concrete binding watches.
      super(bindingComponent, root, localFieldCount);
      this.repeatList = repeatList;
   }
}

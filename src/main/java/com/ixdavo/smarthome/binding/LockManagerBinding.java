/*
 * Holds the door-lock management screen's views, a SwitchButton and three TextViews, in final
 * fields that the constructor assigns after calling ViewDataBinding.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockManagerViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

/**
 * 门锁管理界面布局绑定类。
 */
public abstract class LockManagerBinding extends ViewDataBinding {
   @NonNull
   public final SwitchButton lockSwitch;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView timeText;
   /**
    * The LockManagerViewModel has no setter declared here and is never assigned in this class, so
    * it stays null unless a subclass sets it.
    */
   protected LockManagerViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected LockManagerBinding(Object bindingComponent, View root, int localFieldCount, SwitchButton lockSwitch, TextView statusText, TextView nameText, TextView timeText) {
      super(bindingComponent, root, localFieldCount);
      this.lockSwitch = lockSwitch;
      this.statusText = statusText;
      this.nameText = nameText;
      this.timeText = timeText;
   }
}

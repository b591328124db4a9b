/*
 * Holds the mode-switch screen's views, including two child bindings for included layouts, and
 * leaves binding its ModeSwitchViewModel to a subclass through the abstract setViewModel.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeSwitchViewModel;
import com.ixdavo.smarthome.widget.SwitchItemView;

/**
 * 模式切换界面布局绑定类。
 */
public abstract class ModeSwitchBinding extends ViewDataBinding {
   @NonNull
   public final TextView titleText;
   /**
    * This field and modeTwoView are bindings, not views: the widgets inside each included layout
    * are reached through the SeekProgressBinding's own fields, not from this class.
    */
   @NonNull
   public final SeekProgressBinding modeOneView;
   @NonNull
   public final SeekProgressBinding modeTwoView;
   @NonNull
   public final TextView descText;
   @NonNull
   public final SwitchItemView firstSwitch;
   @NonNull
   public final SwitchItemView secondSwitch;
   /**
    * This class never assigns it, so it is null unless a subclass stores a model here.
    */
   protected ModeSwitchViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected ModeSwitchBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, SeekProgressBinding modeOneView, SeekProgressBinding modeTwoView, TextView descText, SwitchItemView firstSwitch, SwitchItemView secondSwitch) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.modeOneView = modeOneView;
      this.modeTwoView = modeTwoView;
      this.descText = descText;
      this.firstSwitch = firstSwitch;
      this.secondSwitch = secondSwitch;
   }

   public abstract void setViewModel(@Nullable ModeSwitchViewModel vm);
}

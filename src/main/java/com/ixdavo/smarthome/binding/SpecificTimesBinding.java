/*
 * Holds the specific-time settings screen's views in final fields: three TimePickViews, an
 * ItemTextView, a LinearLayout, two TextViews and two plain Views. The fields are stored after the
 * ViewDataBinding super call.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.SpecificTimesViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

/**
 * 特定时间设置界面布局绑定类。
 */
public abstract class SpecificTimesBinding extends ViewDataBinding {
   @NonNull
   public final TimePickView startPicker;
   @NonNull
   public final ItemTextView repeatItem;
   @NonNull
   public final LinearLayout timeLayout;
   @NonNull
   public final TimePickView endPicker;
   @NonNull
   public final TimePickView intervalPicker;
   @NonNull
   public final TextView startLabel;
   @NonNull
   public final TextView endLabel;
   @NonNull
   public final View startDivider;
   @NonNull
   public final View endDivider;
   /**
    * Never assigned and without a setter here, so it is null unless a subclass sets it.
    */
   protected SpecificTimesViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected SpecificTimesBinding(Object bindingComponent, View root, int localFieldCount, TimePickView startPicker, ItemTextView repeatItem, LinearLayout timeLayout, TimePickView endPicker, TimePickView intervalPicker, TextView startLabel, TextView endLabel, View startDivider, View endDivider) {
      // Views are stored by argument position; startPicker, endPicker and intervalPicker share one
      // type, as do the two labels and the two dividers, so swapped arguments still compile.
      super(bindingComponent, root, localFieldCount);
      this.startPicker = startPicker;
      this.repeatItem = repeatItem;
      this.timeLayout = timeLayout;
      this.endPicker = endPicker;
      this.intervalPicker = intervalPicker;
      this.startLabel = startLabel;
      this.endLabel = endLabel;
      this.startDivider = startDivider;
      this.endDivider = endDivider;
   }
}

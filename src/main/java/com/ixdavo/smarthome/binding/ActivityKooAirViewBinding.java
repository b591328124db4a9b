/*
 * Holds typed, non-null references to the views of the air-conditioner control layout, so callers
 * reach them as fields instead of looking them up by id. A concrete subclass supplies every view
 * to the protected constructor. The constructor passes the first three arguments to
 * ViewDataBinding and stores the rest in final fields, so they never change after construction.
 * The layout's one variable is an IrAirViewModel, and setting it is left to a subclass through the
 * abstract setViewModel.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

/**
 * 空调控制界面布局绑定类
 */
public abstract class ActivityKooAirViewBinding extends ViewDataBinding {

   /**
    * Each public field below is final and assigned exactly once in the constructor, so a reference
    * read from it stays the same for the life of this binding object.
    */
   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final ImageTextImageView airView;

   @NonNull
   public final LinearLayout modeLayout;

   /**
    * From powerText onward, most control fields are the app's ImageStatusTextView; titleText,
    * subtitleText, valueText, unitText and hintText are plain TextViews.
    */
   @NonNull
   public final ImageStatusTextView powerText;

   @NonNull
   public final ImageStatusTextView tempText;

   @NonNull
   public final LinearLayout fanLayout;

   @NonNull
   public final ImageStatusTextView fanSpeedText;

   @NonNull
   public final ImageStatusTextView swingText;

   @NonNull
   public final ImageStatusTextView timerText;

   @NonNull
   public final ImageStatusTextView sleepText;

   @NonNull
   public final ImageStatusTextView ecoText;

   @NonNull
   public final ImageStatusTextView turboText;

   @NonNull
   public final ImageStatusTextView lightText;

   @NonNull
   public final LinearLayout optionLayout;

   @NonNull
   public final ImageStatusTextView healthText;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final ImageStatusTextView statusText;

   @NonNull
   public final TextView valueText;

   @NonNull
   public final TextView unitText;

   @NonNull
   public final TextView hintText;

   /**
    * Protected and never assigned in this class, so it stays null unless a subclass stores a model
    * here.
    */
   protected IrAirViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成，用于初始化布局视图。
    *
    * @param bindingComponent DataBinding 组件
    * @param root 布局根视图
    * @param localFieldCount 绑定字段数量
    */
   protected ActivityKooAirViewBinding(final Object bindingComponent, final View root, final int localFieldCount,
                           final ConstraintLayout rootLayout,
                           final ImageTextImageView airView,
                           final LinearLayout modeLayout,
                           final ImageStatusTextView powerText,
                           final ImageStatusTextView tempText,
                           final LinearLayout fanLayout,
                           final ImageStatusTextView fanSpeedText,
                           final ImageStatusTextView swingText,
                           final ImageStatusTextView timerText,
                           final ImageStatusTextView sleepText,
                           final ImageStatusTextView ecoText,
                           final ImageStatusTextView turboText,
                           final ImageStatusTextView lightText,
                           final LinearLayout optionLayout,
                           final ImageStatusTextView healthText,
                           final TextView titleText,
                           final TextView subtitleText,
                           final ImageStatusTextView statusText,
                           final TextView valueText,
                           final TextView unitText,
                           final TextView hintText) {
      // The super call must come first; ViewDataBinding uses localFieldCount to size its table of
      // observable registrations, and the view fields are assigned only after it returns.
      super(bindingComponent, root, localFieldCount);
      // Arguments map to fields by position, so a subclass must pass views in exactly this
      // parameter order; swapping two views of the same type still compiles but puts the wrong
      // widget in the field.
      this.rootLayout = rootLayout;
      this.airView = airView;
      this.modeLayout = modeLayout;
      this.powerText = powerText;
      this.tempText = tempText;
      this.fanLayout = fanLayout;
      this.fanSpeedText = fanSpeedText;
      this.swingText = swingText;
      this.timerText = timerText;
      this.sleepText = sleepText;
      this.ecoText = ecoText;
      this.turboText = turboText;
      this.lightText = lightText;
      this.optionLayout = optionLayout;
      this.healthText = healthText;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.statusText = statusText;
      this.valueText = valueText;
      this.unitText = unitText;
      this.hintText = hintText;
   }

   /**
    * 设置视图模型对象。
    *
    * @param vm 与本布局绑定的 {@link IrAirViewModel}
    */
   public abstract void setViewModel(@Nullable IrAirViewModel vm);
}

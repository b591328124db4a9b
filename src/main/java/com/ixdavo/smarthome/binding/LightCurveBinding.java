/*
 * Holds the light-curve screen's container LinearLayout, its ProgressView and a value TextView in
 * final fields, set once after the ViewDataBinding super call.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.viewmodel.LightCurveViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

/**
 * 灯光曲线界面布局绑定类。
 */
public abstract class LightCurveBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final ProgressView progressView;
   @NonNull
   public final TextView valueText;
   /**
    * Neither assigned nor given a setter in this class, so it is null unless a subclass sets it.
    */
   protected LightCurveViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected LightCurveBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ProgressView progressView, TextView valueText) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
      this.progressView = progressView;
      this.valueText = valueText;
   }
}

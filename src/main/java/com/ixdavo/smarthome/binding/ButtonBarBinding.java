/*
 * Holds a layout's three Buttons and one ImageView as final fields. It declares no model variable
 * or setter, so it only gives typed access to the views.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 含三个按钮与一个图标的布局绑定类。
 */
public abstract class ButtonBarBinding extends ViewDataBinding {
   @NonNull
   public final Button firstButton;
   @NonNull
   public final Button secondButton;
   @NonNull
   public final Button thirdButton;

   @NonNull
   public final ImageView iconView;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, Button thirdButton, ImageView iconView) {
      // The views are stored in argument order after the ViewDataBinding super call.
      super(bindingComponent, root, localFieldCount);
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.iconView = iconView;
   }
}

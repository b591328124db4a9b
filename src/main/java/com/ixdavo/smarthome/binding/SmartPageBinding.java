/*
 * Holds the smart page's views, two RelativeLayouts, a plain View, an ImageView and four
 * TextViews, and declares one variable that a subclass sets through the abstract setViewModel.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.dialog.AddSmartDialog;

/**
 * 智能页面布局绑定类。
 */
public abstract class SmartPageBinding extends ViewDataBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final RelativeLayout contentLayout;
   /**
    * Typed only as View, so callers get no widget-specific methods from this field.
    */
   @NonNull
   public final View divider;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView valueText;
   @NonNull
   public final TextView unitText;
   /**
    * Despite its name, this field holds an AddSmartDialog, the same type setViewModel accepts, so
    * the bound object is that dialog rather than a view-model class.
    */
   protected AddSmartDialog viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected SmartPageBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, RelativeLayout contentLayout, View divider, ImageView iconView, TextView titleText, TextView subtitleText, TextView valueText, TextView unitText) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.divider = divider;
      this.iconView = iconView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
      this.unitText = unitText;
   }

   public abstract void setViewModel(@Nullable AddSmartDialog vm);
}

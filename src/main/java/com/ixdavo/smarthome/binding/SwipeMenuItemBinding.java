/*
 * Gives typed access to a list item built around the app's EasySwipeMenuLayout, with a name
 * EditText, a delete ImageView, content and menu LinearLayouts, an enable SwitchButton and five
 * TextViews. It declares no variables or setters, so the item's data has to be written to these
 * views directly through the fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SwitchButton;

/**
 * 带滑动菜单的列表项布局绑定类。
 */
public abstract class SwipeMenuItemBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final EasySwipeMenuLayout swipeLayout;
   @NonNull
   public final EditText nameInput;
   @NonNull
   public final ImageView deleteIcon;
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final LinearLayout menuLayout;
   @NonNull
   public final SwitchButton enableSwitch;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView timeText;
   @NonNull
   public final TextView locationText;
   @NonNull
   public final TextView statusText;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected SwipeMenuItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, EasySwipeMenuLayout swipeLayout, EditText nameInput, ImageView deleteIcon, LinearLayout contentLayout, LinearLayout menuLayout, SwitchButton enableSwitch, TextView titleText, TextView subtitleText, TextView timeText, TextView locationText, TextView statusText) {
      // ViewDataBinding is built first, then the twelve views are stored in parameter order; the
      // two LinearLayouts and the five TextViews share types, so a subclass passing them out of
      // order still compiles but fills the wrong fields.
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.swipeLayout = swipeLayout;
      this.nameInput = nameInput;
      this.deleteIcon = deleteIcon;
      this.contentLayout = contentLayout;
      this.menuLayout = menuLayout;
      this.enableSwitch = enableSwitch;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.timeText = timeText;
      this.locationText = locationText;
      this.statusText = statusText;
   }
}

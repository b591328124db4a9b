/*
 * Holds the views of a repeat-cycle list item, an ImageView, a LinearLayout and three TextViews,
 * as final fields set once in the constructor. It declares no variables or setters, so it only
 * gives typed access to the item's views.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecyclerViewRepeatCycleBinding extends ViewDataBinding {

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final LinearLayout itemLayout;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final TextView valueText;

   @NonNull
   public final TextView statusText;

   /**
    * The first three arguments go to ViewDataBinding, and the views follow in field order.
    */
   protected ItemRecyclerViewRepeatCycleBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                final ImageView iconView,
                                final LinearLayout itemLayout,
                                final TextView nameText,
                                final TextView valueText,
                                final TextView statusText) {
      super(bindingComponent, root, localFieldCount);
      this.iconView = iconView;
      this.itemLayout = itemLayout;
      this.nameText = nameText;
      this.valueText = valueText;
      this.statusText = statusText;
   }
}

/*
 * Gives typed access to the message screen's views, among them a RefreshListView for the messages.
 * It declares three binding variables: the MessageFragment, a MessageFragmentViewModel and a
 * loading flag. Setters for the fragment and the flag are abstract and left to a subclass; the
 * view model has no setter in this class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.fragment.MessageFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.MessageFragmentViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

/**
 * 消息界面布局绑定类。
 */
public abstract class MessageFragmentBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final ImageView emptyIcon;
   @NonNull
   public final ImageView backIcon;
   @NonNull
   public final ImageView clearIcon;
   @NonNull
   public final LinearLayout listHeader;
   @NonNull
   public final RefreshListView messageList;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView timeText;
   protected MessageFragment fragment;
   protected MessageFragmentViewModel viewModel;
   /**
    * A boxed Boolean rather than a boolean, so it can be null, and it stays null until a subclass
    * stores a value.
    */
   protected Boolean loading;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected MessageFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView emptyIcon, ImageView backIcon, ImageView clearIcon, LinearLayout listHeader, RefreshListView messageList, TextView titleText, TextView timeText) {
      // The first three arguments go to ViewDataBinding and the eight views follow in field order;
      // three of them share the type ImageView, so swapped arguments would still compile.
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.emptyIcon = emptyIcon;
      this.backIcon = backIcon;
      this.clearIcon = clearIcon;
      this.listHeader = listHeader;
      this.messageList = messageList;
      this.titleText = titleText;
      this.timeText = timeText;
   }

   public abstract void setFragment(@Nullable MessageFragment fragment);

   public abstract void setLoading(@Nullable Boolean loading);
}

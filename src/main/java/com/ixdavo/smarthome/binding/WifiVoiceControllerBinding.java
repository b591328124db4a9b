/*
 * Holds the WiFi voice controller screen's views, an SSID EditText, two LinearLayouts and six
 * TextViews, and declares one WifiVoiceControllerViewModel variable that a subclass binds through
 * the abstract setViewModel.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.voice.viewmodel.WifiVoiceControllerViewModel;

/**
 * WiFi 语音控制器界面布局绑定类。
 */
public abstract class WifiVoiceControllerBinding extends ViewDataBinding {
   /**
    * This is the only EditText exposed; the password row is reachable only as passwordLayout and
    * passwordLabel.
    */
   @NonNull
   public final EditText ssidInput;
   @NonNull
   public final LinearLayout ssidLayout;
   @NonNull
   public final LinearLayout passwordLayout;
   @NonNull
   public final TextView ssidLabel;
   @NonNull
   public final TextView passwordLabel;
   @NonNull
   public final TextView wifiLabel;
   @NonNull
   public final TextView hintLabel;
   @NonNull
   public final TextView statusLabel;
   @NonNull
   public final TextView cancelLabel;
   /**
    * Never assigned in this class, so it is null unless a subclass stores a model here.
    */
   protected WifiVoiceControllerViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected WifiVoiceControllerBinding(Object bindingComponent, View root, int localFieldCount, EditText ssidInput, LinearLayout ssidLayout, LinearLayout passwordLayout, TextView ssidLabel, TextView passwordLabel, TextView wifiLabel, TextView hintLabel, TextView statusLabel, TextView cancelLabel) {
      // The six TextViews share one type, so their arguments must keep this order; swapping two
      // still compiles but fills the wrong labels.
      super(bindingComponent, root, localFieldCount);
      this.ssidInput = ssidInput;
      this.ssidLayout = ssidLayout;
      this.passwordLayout = passwordLayout;
      this.ssidLabel = ssidLabel;
      this.passwordLabel = passwordLabel;
      this.wifiLabel = wifiLabel;
      this.hintLabel = hintLabel;
      this.statusLabel = statusLabel;
      this.cancelLabel = cancelLabel;
   }

   /**
    * 设置视图模型对象。
    *
    * @param vm 与本布局绑定的 {@link WifiVoiceControllerViewModel}
    */
   public abstract void setViewModel(@Nullable WifiVoiceControllerViewModel vm);
}

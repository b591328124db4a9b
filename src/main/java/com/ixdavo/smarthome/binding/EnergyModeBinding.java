/*
 * Exposes the energy-mode page's views: nine SelectImageViews and nine RelativeLayouts, each set
 * named one to nine, plus a title and a description TextView. The constructor passes its first
 * three arguments to ViewDataBinding and then stores the twenty views in final fields in parameter
 * order. Two variables are held: an EnergyModeFragment set through the abstract setFragment, and
 * an EnergyModeViewModel with no setter declared here.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.energy.fragment.EnergyModeFragment;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyModeViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

/**
 * 能源模式页面布局绑定类。
 */
public abstract class EnergyModeBinding extends ViewDataBinding {
   /**
    * The mode fields run one to nine in the same order as the constructor parameters; because all
    * nine share the type SelectImageView, a subclass passing them out of order still compiles but
    * fills the wrong fields.
    */
   @NonNull
   public final SelectImageView modeOne;
   @NonNull
   public final SelectImageView modeTwo;
   @NonNull
   public final SelectImageView modeThree;
   @NonNull
   public final SelectImageView modeFour;
   @NonNull
   public final SelectImageView modeFive;
   @NonNull
   public final SelectImageView modeSix;
   @NonNull
   public final SelectImageView modeSeven;
   @NonNull
   public final SelectImageView modeEight;
   @NonNull
   public final SelectImageView modeNine;
   /**
    * The same holds for the nine RelativeLayout fields, which follow the nine mode views in the
    * parameter list.
    */
   @NonNull
   public final RelativeLayout layoutOne;
   @NonNull
   public final RelativeLayout layoutTwo;
   @NonNull
   public final RelativeLayout layoutThree;
   @NonNull
   public final RelativeLayout layoutFour;
   @NonNull
   public final RelativeLayout layoutFive;
   @NonNull
   public final RelativeLayout layoutSix;
   @NonNull
   public final RelativeLayout layoutSeven;
   @NonNull
   public final RelativeLayout layoutEight;
   @NonNull
   public final RelativeLayout layoutNine;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView descText;
   /**
    * This class never assigns either variable, so both stay null unless a subclass stores them.
    */
   protected EnergyModeFragment fragment;
   protected EnergyModeViewModel viewModel;

   /**
    * 构造方法由 DataBinding 生成。
    */
   protected EnergyModeBinding(Object bindingComponent, View root, int localFieldCount, SelectImageView modeOne, SelectImageView modeTwo, SelectImageView modeThree, SelectImageView modeFour, SelectImageView modeFive, SelectImageView modeSix, SelectImageView modeSeven, SelectImageView modeEight, SelectImageView modeNine, RelativeLayout layoutOne, RelativeLayout layoutTwo, RelativeLayout layoutThree, RelativeLayout layoutFour, RelativeLayout layoutFive, RelativeLayout layoutSix, RelativeLayout layoutSeven, RelativeLayout layoutEight, RelativeLayout layoutNine, TextView titleText, TextView descText) {
      super(bindingComponent, root, localFieldCount);
      this.modeOne = modeOne;
      this.modeTwo = modeTwo;
      this.modeThree = modeThree;
      this.modeFour = modeFour;
      this.modeFive = modeFive;
      this.modeSix = modeSix;
      this.modeSeven = modeSeven;
      this.modeEight = modeEight;
      this.modeNine = modeNine;
      this.layoutOne = layoutOne;
      this.layoutTwo = layoutTwo;
      this.layoutThree = layoutThree;
      this.layoutFour = layoutFour;
      this.layoutFive = layoutFive;
      this.layoutSix = layoutSix;
      this.layoutSeven = layoutSeven;
      this.layoutEight = layoutEight;
      this.layoutNine = layoutNine;
      this.titleText = titleText;
      this.descText = descText;
   }

   public abstract void setFragment(@Nullable EnergyModeFragment fragment);
}

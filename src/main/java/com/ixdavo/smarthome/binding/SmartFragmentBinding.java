/*
 * Abstract base for a layout with back and add buttons, a top bar, four title tab views and a view
 * pager. Each of these is held as a public final field set once in the constructor. Two bindable
 * references, a fragment and a view model, are left for subclasses to fill, and setFragment is the
 * declared way to supply the fragment.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.fragment.SmartFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.SmartFragmentViewModel;
import com.ixdavo.smarthome.ui.smart.view.SmartTitleTabView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public abstract class SmartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SmartTitleTabView tabFirst;

  @NonNull
  public final SmartTitleTabView tabSecond;

  @NonNull
  public final SmartTitleTabView tabThird;

  @NonNull
  public final SmartTitleTabView tabFourth;

  @NonNull
  public final SmartViewPager viewPager;

  @Bindable
  protected SmartFragment mFragment;

  @Bindable
  protected SmartFragmentViewModel mViewModel;

  /**
   * The four tab views share a type, so their argument order alone decides which field receives
   * which view.
   */
  protected SmartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView addButton, ConstraintLayout layoutTop,
      SmartTitleTabView tabFirst, SmartTitleTabView tabSecond, SmartTitleTabView tabThird,
      SmartTitleTabView tabFourth, SmartViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.addButton = addButton;
    this.layoutTop = layoutTop;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tabFourth = tabFourth;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so each subclass decides how storing the fragment affects its pending bindings.
   */
  public abstract void setFragment(@Nullable SmartFragment fragment);
}

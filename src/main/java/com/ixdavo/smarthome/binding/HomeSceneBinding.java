/*
 * Abstract base that exposes one LinearLayout from its layout together with a bindable view model
 * reference. The superclass receives the binding component, root and field count before the view
 * is stored.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.viewmodel.HomeSceneViewModel;

public abstract class HomeSceneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout sceneLayout;

  /**
   * A subclass fills this reference; it is protected, not public.
   */
  @Bindable
  protected HomeSceneViewModel mViewModel;

  protected HomeSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout sceneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneLayout = sceneLayout;
  }
}

/*
 * Holds only a protected family info view model slot; the layout has no named views, so the
 * constructor just passes its three arguments on.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.FamilyInfoViewModel;

public abstract class FamilyInfoBinding extends ViewDataBinding {
  protected FamilyInfoViewModel viewModel;

  protected FamilyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

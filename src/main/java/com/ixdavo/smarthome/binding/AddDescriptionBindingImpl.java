/*
 * Connects a layout rooted at a ScrollView to the typed view fields of AddDescriptionBinding and
 * holds an AddDescriptionViewModel, with no expressions bound to the views. The constructors map
 * the views into slots, hand them to the superclass and call invalidateAll. The rebind that call
 * schedules only clears dirtyFlags, the one value hasPendingBindings checks.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.gateway.viewmodel.AddDescriptionViewModel;

public class AddDescriptionBindingImpl extends AddDescriptionBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps view ids to their slots in the bindings array
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.tv_1, 1);
    viewsWithIds.put(R.id.tv_2, 2);
    viewsWithIds.put(R.id.ll_gateway_match, 3);
    viewsWithIds.put(R.id.btn_bind, 4);
    viewsWithIds.put(R.id.btn_wifi_bind, 5);
  }

  private final ScrollView scrollView;

  /**
   * Starts with every bit set, so the binding reports pending work even before invalidateAll
   * narrows it.
   */
  private long dirtyFlags = -1;

  public AddDescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: slot 0 is the root and slots 1 to 5 come from the id table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private AddDescriptionBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
    // Casts go by slot number, not parameter order, so the buttons in slots 4 and 5 are passed
    // first.
    super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[2]
        );
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending; 0x2 replaces the starting -1.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 22 is accepted; for any other id the value is dropped and false is
    // returned.
    if (22 == variableId) {
      setViewModel((AddDescriptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(AddDescriptionViewModel ViewModel) {
    // Stores the model without marking anything dirty or requesting a rebind, so the views stay as
    // they are.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

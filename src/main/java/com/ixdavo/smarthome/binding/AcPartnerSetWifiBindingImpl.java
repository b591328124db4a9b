/*
 * Fills the Wi-Fi note text of the gateway setup screen from the model's ssidField, formatted into
 * the bind_gateway_wifi_note string resource. Every dirty bit leads to the same work: re-register
 * the ssid observable, read it, and set the formatted text.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerSetWifiViewModel;

public class AcPartnerSetWifiBindingImpl extends AcPartnerSetWifiBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Only btn_set_wifi is found by id, in slot 2; slots 0 and 1 are found by binding tag.
   */
  private static final SparseIntArray viewsWithIds;

  private final LinearLayout rootLayout;

  private final TextView wifiNoteText;

  // bit 0: ssid field changed, bit 1: view model set, bit 2: full rebind
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.btn_set_wifi, 2);
  }

  public AcPartnerSetWifiBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private AcPartnerSetWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared. It is the ssid ObservableField, handled as local field id 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (Button) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.wifiNoteText = (TextView) bindings[1];
    this.wifiNoteText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not OR-ed: bit 0x4 alone is enough because mask 0x7 in executeBindings
        // refreshes the text for any bit.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFieldChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Only whole-field notifications (field id 0) mark bit 0x1 and lead to a rebind; other ids
   * return false.
   */
  private boolean onFieldChanged(ObservableField<String> viewModel$ssidField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 22 is accepted; the model is then stored and a rebind requested.
    if (22 == variableId) {
      setWifiViewModel((AcPartnerSetWifiViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWifiViewModel(AcPartnerSetWifiViewModel WifiViewModel) {
    this.viewModel = WifiViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so changes made during the pass set bits for the next
    // one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AcPartnerSetWifiViewModel viewModel = this.viewModel;
    String viewModelSsidFieldGet = null;

    // Mask 0x7 takes any of the three bits; for example, an ssid change gives 0x1 & 0x7 = 0x1, so
    // the field is re-read and the note reformatted.
    long dirtyFlags_0 = dirtyFlags & 0x7L;
    if (dirtyFlags_0 != 0) {
      ObservableField<String> viewModelSsidField = null;

      if (viewModel != null) {
        // read viewModel.ssidField
        viewModelSsidField = viewModel.ssidField;
      }
      // Called even when the model or its field is null, always with local id 0 as handled in onFieldChange.
      updateRegistration(0, viewModelSsidField);

      // Without a model or field the value stays null and is still passed into the string format
      // below.
      if (viewModelSsidField != null) {
        // read viewModel.ssidField.get()
        viewModelSsidFieldGet = viewModelSsidField.get();
      }
      // read wifiNoteText.getResources().getString(com.ixdavo.lib.bean.R.string.bind_gateway_wifi_note, viewModel.ssidField.get())
      viewModelSsidFieldGet = wifiNoteText.getResources().getString(com.ixdavo.lib.bean.R.string.bind_gateway_wifi_note, viewModelSsidFieldGet);
    }
    if (dirtyFlags_0 != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiNoteText, viewModelSsidFieldGet);
    }
  }
}

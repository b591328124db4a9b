/*
 * Concrete binding for the Wi-Fi input layout: the public constructor has
 * ViewDataBinding.mapBindings locate the root plus eight views, and the private one casts each
 * array slot into BaseWifiInputBinding's fields. pendingFlags records whether a rebind is due:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports non-zero. No variables or observable fields are bound, so executeBindings writes nothing
 * to the views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class WifiInputBinding extends BaseWifiInputBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and has no entry,
     * which is why mapBindings is asked for 9 slots.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.layout_wifi_name, 1);
        viewIdToIndex.put(R.id.et_wifi_name, 2);
        viewIdToIndex.put(R.id.iv_more_wifi, 3);
        viewIdToIndex.put(R.id.layout_password, 4);
        viewIdToIndex.put(R.id.et_password, 5);
        viewIdToIndex.put(R.id.iv_look, 6);
        viewIdToIndex.put(R.id.tv_wifi_tip, 7);
        viewIdToIndex.put(R.id.tv_next, 8);
    }

    private final ConstraintLayout rootLayout;
   /**
    * Starts at -1, so hasPendingBindings reports true even before invalidateAll first runs.
    */
   private long pendingFlags = -1;

   public WifiInputBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includeBindings, viewIdToIndex));
   }
   private WifiInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slots are read by index, not by position: et_password is registered at 5 and goes to the
      // first parameter, etPassword, while et_wifi_name at 2 goes to etWifiName.
      super(bindingComponent, view, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's plain tag; setRootTag then attaches this binding to the view so
        // it can be found from it later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
      synchronized(this) {
            pendingFlags = 0;
        }
   }
}

/*
 * Builds the binding for the air switch list screen: the inflated tree is mapped into a five-slot
 * array whose slots are cast into the parent's two buttons, device info view and list. Rebind
 * state lives in one dirty-flag word guarded by the instance lock; the constructor and
 * invalidateAll set it and call requestRebind, executeBindings resets it to zero, and
 * hasPendingBindings reads it. Only variable id 22 is accepted by setVariable.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchListViewModel;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * Concrete binding for the air switch list layout. setViewModel stores the model without touching
 * the flags, and executeBindings() only clears them.
 */
public class AirSwitchListBindingImpl extends AirSwitchListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    public AirSwitchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 for the root and slots 1 to 4 for the ids registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AirSwitchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons sit in slots 3 and 4 but come first in the parent's argument list, ahead of
        // the device info view in slot 1 and the list in slot 2.
        super(bindingComponent, root, 0, (Button)bindings[3], (Button)bindings[4], (DeviceInfoView)bindings[1], (RecyclerListView)bindings[2]);
        // Starts with every bit set so the binding counts as dirty before invalidateAll runs.
        mDirtyFlags = -1L;
        mRoot = (LinearLayout)bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // Replaces the flags with 2 and asks for a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whatever its meaning, counts as pending work.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // A value passed for id 22 must be an AirSwitchListViewModel, or the cast fails.
        if (22 == variableId) {
            setViewModel((AirSwitchListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(final AirSwitchListViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Resource ids map to the slot indices used in the constructor's casts; changing an index
        // here requires the matching cast to change too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info_view, 1);
        sViewsWithIds.put(R.id.refreshListView, 2);
        sViewsWithIds.put(R.id.btn_all_close, 3);
        sViewsWithIds.put(R.id.btn_all_open, 4);
    }
}

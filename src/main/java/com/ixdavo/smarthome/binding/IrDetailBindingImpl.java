/*
 * Binds a device-detail screen that holds a device info view and a recycler list, both found by
 * id. No observable is registered, so the binding only tracks one invalidate bit. The view model
 * set here is stored without being read by any view.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class IrDetailBindingImpl extends IrDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The device info view goes to slot 1 and the list to slot 2. Slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info_view, 1);
        sViewsWithIds.put(R.id.recycler_device, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public IrDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IrDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observable slots, so no field change can reach this binding and
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[1]
            , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag 0x2. hasPendingBindings then reports true until executeBindings resets
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 22 is routed to setViewModel. Every other id returns false without side effects.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field only, with no dirty bit and no rebind, because nothing in executeBindings
     * reads it.
     */
    public void setViewModel(@Nullable com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no view to update, so the pass just resets the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a layout with a ConstraintLayout root and a single DeviceInfoView child, handing the child
 * to DeviceControllerBinding and keeping a DeviceControllerViewModel. Construction runs
 * mapBindings over a two-slot array, casts slot 1 for the superclass and slot 0 for the root, then
 * calls invalidateAll. mDirtyFlags, guarded by the instance lock, is set by invalidateAll and
 * cleared by executeBindings, which updates no views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceControllerViewModel;

public class DeviceControllerBindingImpl extends DeviceControllerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.device_info_view, 1);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public DeviceControllerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 for the root and slot 1 for device_info_view from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DeviceControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DeviceInfoView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Although declared after the constructors, this initializer runs before their bodies. The 0x2
     * written by the constructor's invalidateAll is therefore the value left after construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((DeviceControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only. It sets no dirty bit and schedules no rebind, so no view reflects the
     * change.
     */
    public void setViewModel(@Nullable DeviceControllerViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

/*
 * Binds a layout whose root is a NestedScrollView holding one LinearLayout, which is mapped from
 * its id into slot 1 of a two-slot array. The model variable is stored but read by no expression.
 * Each pass therefore only resets the dirty flags set at construction, with the flag word guarded
 * by a lock on this instance.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class EnergyValveInfoBindingImpl extends EnergyValveInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
    }
    @NonNull
    private final NestedScrollView scrollView;

    public EnergyValveInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the scroll view at index 0 and the content layout at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EnergyValveInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the root's tag before setRootTag links the binding to root.
        this.scrollView.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    /**
     * All ones at first, then narrowed to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 22 returns false without storing anything.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyValveInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyValveInfoViewModel Model) {
        // Only stores the reference; no flag is set and no rebind is scheduled.
        this.mViewModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is the whole pass, which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}

/*
 * A data binding for a layout whose root is a ConstraintLayout, with no variables or observed
 * fields. Construction maps the root view, marks everything dirty and requests a rebind. Running
 * the bindings only clears the dirty flags, which are read and written under the instance lock.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlainBindingImpl extends PlainBinding {

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so every bit reads as pending until the first executeBindings; invalidateAll
     * narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private final ConstraintLayout mRootLayout;

    public PlainBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the mapped bindings array for the one root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1
                , sIncludes, sViewsWithIds));
    }

    private PlainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags, because there are no view properties to update;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}

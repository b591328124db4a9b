/*
 * Binding for a layout whose only mapped view is a RecyclerListView at the root. It declares no
 * variables and observes nothing, so its dirty flag only records whether the initial pass has run,
 * and executeBindings just clears it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class RecyclerListBinding3 extends RecyclerListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; either way a pass stays
     * pending until executeBindings writes 0.
     */
    private long mDirtyFlags = -1;

    public RecyclerListBinding3(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding3(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable slots, and the single mapped view at
        // index 0 is the root itself.
        super(dataBindingComponent, root, 0, (RecyclerListView) bindings[0]);
        this.recyclerListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled while storing nothing; no code in this class reads a
        // variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

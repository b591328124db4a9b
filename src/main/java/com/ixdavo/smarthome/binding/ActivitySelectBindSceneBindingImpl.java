/*
 * Binds the select-bind-scene layout to its views without evaluating any data expressions. The
 * public constructor collects the root and one id-tagged list view through mapBindings, hands the
 * list view to the superclass, then marks the binding dirty. invalidateAll and executeBindings set
 * and clear one dirty flag under the instance lock, and hasPendingBindings reads it, so a rebind
 * does nothing but clear the flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class ActivitySelectBindSceneBindingImpl extends ActivitySelectBindSceneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerListView, 1);
    }

    // views
    private final ConstraintLayout mRootLayout;

    public ActivitySelectBindSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of two slots: slot 0 is the root layout and slot 1 is the
        // view that sViewsWithIds maps to index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySelectBindSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerListView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag stores this binding on the root
        // view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id, but it stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

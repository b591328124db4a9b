/*
 * Binds a layout made of a ConstraintLayout root and one RecyclerListView. The layout has no
 * variables and no observed fields, so binding only finds the views and clears its dirty flag. The
 * constructor maps the two views, tags the root and asks for a first rebind. executeBindings then
 * has nothing to push to the views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class ActivitySelectBusBindingImpl extends  ActivitySelectBusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the recycler view's resource id in slot 1 of the bindings array, because slot 0
        // holds the root.
        sViewsWithIds.put(R.id.recyclerListView, 1);
    }
    // views
    private final ConstraintLayout mRootView;
    // others
    private long mDirtyFlags = -1;

    public ActivitySelectBusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are two slots: the root at 0 and the recycler view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivitySelectBusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field observers, because nothing in a view model is watched.
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[1]
            );
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is the whole state. Any nonzero value makes hasPendingBindings return
            // true until executeBindings resets it to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean  onFieldChange(int index, Object object, int propId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock as invalidateAll keeps hasPendingBindings
        // consistent; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a layout made of a root ConstraintLayout and one RefreshListView, neither carrying
 * expressions. The dirty-flag cycle still runs, but executeBindings sets nothing on the views. The
 * constructor maps the two views, passes the list to the superclass and calls invalidateAll.
 * hasPendingBindings then reports true until the first executeBindings clears the flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public class FragmentSceneBindingImpl extends FragmentSceneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the list takes slot 1 of the two-slot array built below.
        sViewsWithIds.put(R.id.refreshListView, 1);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Begins as -1 so the binding counts as pending from the start; invalidateAll then sets it to
     * the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    public FragmentSceneBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // The size 2 matches the root plus the one id-mapped view.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, sIncludes, sViewsWithIds));
    }

    private FragmentSceneBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (RefreshListView) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];

        // Clears the tag used to locate the root, then stores this binding as the root's tag.
        rootLayout.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; any nonzero value just means a rebind is
            // owed.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled without storing it; executeBindings reads no variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the loading layout. mapBindings fills a two-slot array: slot 0 holds the
 * root LinearLayout and slot 1 holds the LoadingView found by id. The private constructor passes
 * those slots to the parent. The layout has no variables or observable fields, so the only state
 * is a dirty flag, raised by invalidateAll and cleared by executeBindings.
 */
package com.ixdavo.lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.widget.LoadingView;

public class LoadingLayoutBindingImpl extends LoadingLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the LoadingView needs an id entry; the root always takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
    }
    /**
     * Every bit set at first, so a pending binding is reported until the first pass.
     */
    private long dirtyFlags = -1L;

    public LoadingLayoutBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        // The 2 is the array size: the root plus the LoadingView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }
    private LoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (LoadingView) bindings[1]
        );
        // this.root is the field filled from slot 0, while the bare root passed to setRootTag is
        // the constructor parameter. Both refer to the inflated root view: its tag is cleared
        // first, then this binding is stored on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that also guards the writes in invalidateAll and
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Outside the lock. This schedules executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so a change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing anything.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does, because nothing is bound.
            this.dirtyFlags = 0;
        }
    }

}

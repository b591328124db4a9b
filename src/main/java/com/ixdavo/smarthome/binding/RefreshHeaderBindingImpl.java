/*
 * Binds a layout that holds a refresh container, a Material header and a list, and has no
 * variables or observables to track. The constructor maps four views, passes three of them to the
 * superclass and marks everything dirty. executeBindings then only resets dirtyFlags, because
 * nothing is written to the views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class RefreshHeaderBindingImpl extends RefreshHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Indexes 1 to 3 are found by id; index 0 is the RelativeLayout root.
        viewIdMap.put(R.id.smartRefreshLayout, 1);
        viewIdMap.put(R.id.materialHeader, 2);
        viewIdMap.put(R.id.recyclerListView, 3);
    }

    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public RefreshHeaderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 is the size of the bindings array: the root plus the three ids in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
                includes, viewIdMap));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is enough to make hasPendingBindings true until the next executeBindings clears
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private RefreshHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the header first, then the list, then the refresh layout, which is
        // not the order of the indexes. Each cast must keep matching the view type registered at
        // its index.
        super(bindingComponent, root,  0
                , (com.scwang.smart.refresh.header.MaterialHeader) bindings[2]
                , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[3]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag and setting the root tag finish the mapping; invalidateAll then
        // schedules a first pass.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


}

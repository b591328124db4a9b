/*
 * Holds the views of a weekday-picking screen: the root layout in slot 0 and a RecyclerListView
 * located by id in slot 1. A PickWeekViewModel can be set through setVariable or setViewModel.
 * executeBindings never reads it, so setting it neither sets dirty bits nor schedules a rebind.
 * executeBindings only clears the flags, which invalidateAll sets so that hasPendingBindings
 * reports work until the first pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.PickWeekViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class ActivityPickWeekBindingImpl extends ActivityPickWeekBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private ActivityPickWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, so no observable is ever registered and onFieldChange has nothing to
        // serve.
        super(
                bindingComponent,
                root,
                0,
                (RecyclerListView) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and requests a pass; that pass only clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered in any slot.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the viewModel variable id; any other id is refused with false.
        if (22 == variableId) {
            setViewModel((PickWeekViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PickWeekViewModel ViewModel) {
        // Only stores the reference; nothing in executeBindings depends on it, so no dirty bit is
        // set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass, and afterwards hasPendingBindings returns
            // false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    public ActivityPickWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // Two slots: the root at 0 and the list at 1, as set in sViewsWithIds.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }
    private final LinearLayout rootLayout;
     static {
        // This static block sits after the members, but it still runs when the class loads, before
        // any instance exists, so the tables are ready for mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_repeat, 1);
    }
}

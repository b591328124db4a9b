/*
 * Holds the views of a screen for choosing an IR device type: the root layout in slot 0 and a
 * RecyclerListView located by R.id.recycler_type in slot 1. A SelectIrDevTypeModel is accepted
 * under variable id 22 and stored, but executeBindings binds nothing from it. executeBindings only
 * takes and clears the dirty bits, which invalidateAll sets to 0x2 so that one pass runs.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.SelectIrDevTypeModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class ActivitySelectIrDevBindingImpl extends ActivitySelectIrDevBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; only the list view is located by id, and it is placed in
        // slot 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_type, 1);
    }

    private ActivitySelectIrDevBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are reserved, since nothing on this screen is observed.
        super(
                bindingComponent,
                root,
                0,
                (RecyclerListView) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 so that a first pass runs and clears it.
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
        // No observable is ever registered here, so every callback is reported as no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            // 22 is the viewModel variable id; any other id returns false.
            setViewModel((SelectIrDevTypeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SelectIrDevTypeModel ViewModel) {
        // Stores the model without marking anything dirty, because no binding step reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    public ActivitySelectIrDevBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // Two slots: the root at 0 and the list at 1.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }
    private final LinearLayout rootLayout;
}

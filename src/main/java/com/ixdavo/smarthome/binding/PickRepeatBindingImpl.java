/*
 * Ties a linear-layout screen holding a single RecyclerListView to a PickRepeatViewModel without
 * copying any model values into views. mapBindings produces a two-slot array, with the root in
 * slot 0 and the list in slot 1. The private constructor passes the list to the parent class and
 * keeps the root. dirtyFlags, read and written under the instance lock, marks a pending rebind;
 * executeBindings only clears it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.viewmodel.PickRepeatViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class PickRepeatBindingImpl extends PickRepeatBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The value 1 is the list's slot in the mapped array, which is why the array size passed
        // to mapBindings is 2.
        sparseIntArray.put(R.id.recycler_view_repeat, 1);
    }

    public PickRepeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private PickRepeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerListView) bindings[1]);
        // Set in the constructor because the field has no initializer. The value is immediately
        // replaced by invalidateAll's single bit 2.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns while still holding the lock, so the read cannot interleave with
            // invalidateAll or executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            // Any other id returns false. A value that is not a PickRepeatViewModel throws
            // ClassCastException.
            setViewModel((PickRepeatViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(PickRepeatViewModel pickRepeatViewModel) {
        // Stores the model only; no flag is set and requestRebind is not called.
        this.viewModel = pickRepeatViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

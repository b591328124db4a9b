/*
 * Data-binding class for a layout whose only bound view is a RecyclerListView, with one
 * KooBrandViewModel variable. invalidateAll sets the dirty flags and requests a rebind.
 * executeBindings then clears them without reading the view model. setVariable sends variable id
 * 22 to setViewModel.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class ActivityKooSptvBindingImpl extends ActivityKooSptvBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityKooSptvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings collects one view, and the private constructor casts element 0 to the
        // RecyclerListView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted; any other id returns false and changes nothing.
        if (22 == variableId) {
            setViewModel((KooBrandViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(KooBrandViewModel viewModel) {
        // Stores the model without touching the dirty flags or requesting a rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private ActivityKooSptvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerListView) bindings[0]);
        this.recyclerListView.setTag(null);
        setRootTag(view);
        // Marks the binding dirty so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

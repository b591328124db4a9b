/*
 * Wraps a layout whose root LinearLayout holds one RecyclerListView, handing the list to the
 * superclass and storing a TimingTaskViewModel without binding anything from it. The public
 * constructor maps the views, and the private one clears the root's lookup tag, links the root to
 * this binding and calls invalidateAll. A pass only clears the flags, so hasPendingBindings turns
 * false after the first pass and stays so until invalidateAll runs again.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TimingTaskViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * Two views: the root LinearLayout at slot 0 and the RecyclerListView at slot 1, taken from the
 * static id table. No fields are observed.
 */
public class TimingTaskBindingImpl extends TimingTaskBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to bit 2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recycler_view_timing, 1);
    }

    public TimingTaskBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 2 is the array size: slot 0 for the root plus the one id in sViewsWithIds.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TimingTaskBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is registered, which is why onFieldChange returns
        // false for any id.
        super(dataBindingComponent, root, 0, (RecyclerListView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Bit 2 is the only flag used, and executeBindings just clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // 22 is the view model variable. Any other id returns false, so the caller can tell it was
        // not handled.
        if (22 == variableId) {
            setModel((TimingTaskViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Only the model is stored. No dirty bit or rebind follows, since executeBindings reads
     * nothing from it.
     */
    public void setModel(TimingTaskViewModel Model) {
        this.viewModel = Model;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same lock that hasPendingBindings and invalidateAll use, so they never
        // see a half-updated flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

/*
 * Binding for a panel of rows labelled rate, data bit, stop bit and check bit/parity, plus a
 * delete text. The static table maps each view id to a slot in the array that mapBindings fills,
 * and the constructor hands those slots to the base class. It has no variables or observables, so
 * a binding pass only clears the dirty flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class StatusPanelBindingImpl extends StatusPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root LinearLayout and the ids take slots 1 to 9, which is why
     * mapBindings is asked for 10 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_rate, 1);
        sViewsWithIds.put(R.id.tv_rate, 2);
        sViewsWithIds.put(R.id.layout_data_bit, 3);
        sViewsWithIds.put(R.id.tv_data_bit, 4);
        sViewsWithIds.put(R.id.layout_stop_bit, 5);
        sViewsWithIds.put(R.id.tv_stop_bit, 6);
        sViewsWithIds.put(R.id.layout_check_bit, 7);
        sViewsWithIds.put(R.id.tv_parity, 8);
        sViewsWithIds.put(R.id.tv_delete, 9);
    }

    public StatusPanelBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StatusPanelBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Indexes must match the static table because the base constructor takes its views in its
        // own parameter order: its first view argument is slot 7 (layout_check_bit) and its last
        // is slot 6 (tv_stop_bit).
        super(dataBindingComponent, root, 0, (LinearLayout) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the views found by id are left as they are.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled without storing it; no variable is read anywhere in this
        // class.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound per pass, so clearing the flag alone ends the pending state begun
            // by the constructor's invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}

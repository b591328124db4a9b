/*
 * Holds six SeekProgressBar views inside a LinearLayout that has no bound variables or observed
 * fields, so binding work is limited to clearing a dirty flag. invalidateAll sets bit 1 and
 * requests a rebind. executeBindings resets mDirtyFlags to zero, after which hasPendingBindings
 * reports false until the next invalidation.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.SeekProgressBar;

public class SeekProgressBindingImpl extends SeekProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The six ids fill slots 1–6 in order, and the constructor casts them to SeekProgressBar.
        // Slot 0 is the root LinearLayout, exposed as seekLayout.
        sViewsWithIds.put(R.id.execute_time_1, 1);
        sViewsWithIds.put(R.id.execute_time_2, 2);
        sViewsWithIds.put(R.id.execute_time_3, 3);
        sViewsWithIds.put(R.id.execute_time_4, 4);
        sViewsWithIds.put(R.id.execute_time_5, 5);
        sViewsWithIds.put(R.id.execute_time_6, 6);
    }

    public SeekProgressBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Seven slots: the root plus six bars.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Reports any id as handled and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private SeekProgressBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Zero observed fields are declared, matching an onFieldChange that always returns false.
        super(bindingComponent, view, 0, (SeekProgressBar) array[1], (SeekProgressBar) array[2], (SeekProgressBar) array[3], (SeekProgressBar) array[4], (SeekProgressBar) array[5], (SeekProgressBar) array[6], (LinearLayout) array[0]);
        // -1 marks the binding pending until invalidateAll replaces it with 1.
        this.mDirtyFlags = -1L;
        // The root's tag is cleared after mapBindings has used it to locate the views.
        this.seekLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

}

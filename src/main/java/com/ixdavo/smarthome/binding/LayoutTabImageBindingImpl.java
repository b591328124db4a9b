/*
 * Holds the ImageView and TextView of a tab layout that has no bound variables, so the dirty-flag
 * cycle only tracks whether a pass is pending. invalidateAll sets bit 1, executeBindings just
 * clears the flags, and onFieldChange never reports a change.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.bean.R;

public class LayoutTabImageBindingImpl extends LayoutTabImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mRootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 and 2 of the mapped array, which the constructor casts to
        // ImageView and TextView. Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.iv_tab, 1);
        sViewsWithIds.put(R.id.tv_tab, 2);
    }

    public LayoutTabImageBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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

    private LayoutTabImageBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Zero observed fields are declared, matching an onFieldChange that handles none.
        super(bindingComponent, view, 0, (ImageView) array[1], (TextView) array[2]);
        // -1 marks the binding pending until invalidateAll replaces it with 1.
        this.mDirtyFlags = -1L;
        (this.mRootLayout = (LinearLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

}

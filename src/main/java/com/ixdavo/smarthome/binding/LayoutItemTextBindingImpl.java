/*
 * Concrete binding for a list-item row with three TextViews and four ImageViews under a
 * LinearLayout root. It uses no bound variables, so its rebind pass only clears a dirty flag. The
 * constructor finds the views through ViewDataBinding.mapBindings and hands them to the
 * superclass. It then marks the binding dirty through invalidateAll, and executeBindings later
 * resets the flag to zero. hasPendingBindings reports whether that reset is still pending, and
 * every access to the flag is synchronized on the instance.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class LayoutItemTextBindingImpl extends LayoutItemTextBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each view id to its index in the array that mapBindings fills. Index 0 is left for
        // the root, so the largest index here, 7, requires an array of 8.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_name_left, 1);
        viewsWithIds.put(R.id.tv_item_name, 2);
        viewsWithIds.put(R.id.iv_name_right, 3);
        viewsWithIds.put(R.id.tv_item_center, 4);
        viewsWithIds.put(R.id.iv_item_left, 5);
        viewsWithIds.put(R.id.tv_item_right, 6);
        viewsWithIds.put(R.id.iv_item_right, 7);
    }


    private long dirtyFlags;

    public LayoutItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 8 is the array length, one more than the highest index in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewsWithIds));
    }

    private LayoutItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Indices map to the superclass parameters in its own order, so the first argument is
        // index 5 (iv_item_left) and the fifth is index 0, the root LinearLayout. The leading 0
        // tells ViewDataBinding that no observable fields are tracked.
        super(bindingComponent, view, 0
                , (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[1]
                , (ImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[4]
                , (TextView) bindings[2], (TextView) bindings[6] );
        // Overwritten to 1 by the invalidateAll call a few steps later.
        this.dirtyFlags = -1L;
        // Clears the tag that mapBindings read from the root, so it does not linger after binding.
        this.layoutContent.setTag(null);
        // Stores this binding in the root view's tag so the binding can be retrieved from the view
        // later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked so the read agrees with writes made in invalidateAll and executeBindings on other
        // threads.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called outside the lock; requestRebind schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has only a default branch, so it returns false for every id; with zero
        // tracked fields, no change is ever reported.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, so executeBindings has nothing to
        // apply.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag, which makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

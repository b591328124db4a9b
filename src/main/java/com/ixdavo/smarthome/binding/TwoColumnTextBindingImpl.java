/*
 * Concrete binding for a two-column layout under a RelativeLayout root, with two LinearLayouts and
 * four TextViews. No variables are bound, so its rebind pass only clears a dirty flag. The
 * constructor finds the views with ViewDataBinding.mapBindings and gives six of them to the
 * superclass, keeping the root privately. invalidateAll then marks the binding dirty and schedules
 * a rebind, and executeBindings resets the flag. Every access to the flag is synchronized on the
 * instance.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class TwoColumnTextBindingImpl extends TwoColumnTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Index 0 is reserved for the root, and ids take indices 1 to 6, so mapBindings needs an
        // array of 7.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_in_door, 1);
        viewsWithIds.put(R.id.tv_in_temp, 2);
        viewsWithIds.put(R.id.tv_in_rh, 3);
        viewsWithIds.put(R.id.tv_in_pm, 4);
        viewsWithIds.put(R.id.ll_in_no_data, 5);
        viewsWithIds.put(R.id.tv_in_no_data, 6);
    }

    /**
     * Kept here rather than in the superclass, which receives only the six child views.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags;

    public TwoColumnTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 7 is the array length: the root plus the six ids in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private TwoColumnTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Argument order follows the superclass parameters, not the indices. It starts with index
        // 1 (ll_in_door) and index 5 (ll_in_no_data), then the TextViews at indices 6, 4, 3 and 2.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[4]
                , (TextView) bindings[3], (TextView) bindings[2] );
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used on the root.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view's tag so it can be retrieved from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings pass, and again after
        // each invalidateAll.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock, while requestRebind is called outside it to schedule the
            // pass that runs executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With only a default branch, every field id yields false, which matches the zero tracked
        // fields.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled, but stores nothing, so bindings never change.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clears the dirty flag and nothing else, since no expressions are bound.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

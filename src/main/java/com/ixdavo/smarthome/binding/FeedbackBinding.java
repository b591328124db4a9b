package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

/**
 * 意见反馈
 */
public class FeedbackBinding extends RefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // Slot 1 is the feedback list passed to the superclass; slot 0 is the root
        // ConstraintLayout.
        viewIdsMap.put(R.id.recycler_view_feedback, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // All flags stay dirty until the first binding pass.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FeedbackBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdsMap));
    }
    private FeedbackBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The cast fails at construction if the view with this id is not a RefreshListView.
        super(bindingComponent, root, 0
                , (RefreshListView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried for binding lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The 0x1 bit replaces the all-ones start value; the first pass only clears it.
        invalidateAll();
    }

    /**
     * Reports the status of pending bindings.
     *
     * @return {@code true} if pending bindings need to be processed by calling {@link #executePendingBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull final Object object, final int fieldId) {
        // No observable fields, so nothing marks this binding dirty after the first pass.
        return false;
    }

    /**
     * Sets a variable value by the variable ID. This layout declares no variables.
     *
     * @param variableId the BR identification of the variable
     * @param value the new value of the variable
     * @return always {@code true}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Any id is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears the dirty flags; this layout has no bound expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

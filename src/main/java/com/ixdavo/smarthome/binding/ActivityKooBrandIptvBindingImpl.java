package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class ActivityKooBrandIptvBindingImpl extends ActivityKooBrandIptvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = null;

    // All flags stay dirty until the first binding pass.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityKooBrandIptvBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One slot, index 0, which is the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdsMap));
    }
    private ActivityKooBrandIptvBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerListView) bindings[0]
        );
        // listView is the root here, so this clears the root's lookup tag.
        this.listView.setTag(null);
        setRootTag(root);
        // The 0x2 bit replaces the all-ones start value and schedules the first pass.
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
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull final Object object, final int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    /**
     * Sets a variable value by the variable ID.
     *
     * @param variableId the BR identification of the variable
     * @param value the new value of the variable
     * @return {@code true} if the value was set or {@code false} if the variable is not in the layout
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 22 is the generated BR id of the view model variable
        if (22 == variableId) {
            // Another type fails the cast with ClassCastException; null passes through.
            setViewModel((com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the view model.
     *
     * @param ViewModel
     */
    public void setViewModel(@Nullable final KooBrandViewModel ViewModel) {
        // Stores only: nothing here reads the view model, so no dirty bit or rebind follows.
        this.viewModel = ViewModel;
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

package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.ui.setting.viewmodel.BusManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public class BusManagerBindingImpl extends BusManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // Slot numbers here must match the constructor casts: slot 1 goes to the TabLayout
        // parameter, slot 2 to the RecyclerListView, and slot 0 is the root.
        viewIdsMap.put(R.id.layout_tab, 1);
        viewIdsMap.put(com.ixdavo.ifationhome.R.id.refreshListView, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // All flags stay dirty until the first binding pass.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BusManagerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots, the highest mapped index plus one: the root at 0 and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsMap));
    }
    private BusManagerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
                , (TabLayout) bindings[1]
                , (RecyclerListView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried for binding lookup once it has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the single 0x2 bit; any nonzero value keeps
        // hasPendingBindings true until executeBindings runs.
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
        // No observable fields are registered, so no change ever marks this binding dirty.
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
        // 21 is the generated BR id of the view model variable
        if (21 == variableId) {
            // A value of another type fails the cast with ClassCastException; null passes through.
            setViewModel((com.ixdavo.smarthome.ui.setting.viewmodel.BusManagerViewModel) value);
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
    public void setViewModel(@Nullable final BusManagerViewModel ViewModel) {
        // Stores only: no dirty bit is set and no rebind is requested, since nothing in this
        // layout reads the view model.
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

package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiUpdateViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class FeibiUpdateBindingImpl extends FeibiUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // recycler_brand is slot 1 and recycler_bin is slot 2; the constructor passes slot 2
        // first, so keep both places in step when reordering.
        viewIdsMap.put(R.id.recycler_brand, 1);
        viewIdsMap.put(R.id.recycler_bin, 2);
        viewIdsMap.put(R.id.searchRecyclerView, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // All flags stay dirty until the first binding pass.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FeibiUpdateBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root plus three lists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsMap));
    }
    private FeibiUpdateBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The first list parameter of the superclass gets slot 2 (recycler_bin), the second gets
        // slot 1 (recycler_brand). All three are RecyclerListView, so a swapped index still casts
        // and binds the wrong list.
        super(bindingComponent, root, 0
                , (RecyclerListView) bindings[2]
                , (RecyclerListView) bindings[1]
                , (RecyclerListView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Another type fails the cast with ClassCastException; null is stored as is.
            setViewModel((com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiUpdateViewModel) value);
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
    public void setViewModel(@Nullable final FeibiUpdateViewModel ViewModel) {
        // No dirty bit or rebind follows, as no expression in this layout reads the view model.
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

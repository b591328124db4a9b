package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockNotifyViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

/**
 * 门锁提醒通知
 */
public class LockNotifyBindingImpl extends LockNotifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // Odd slots are the labels and even slots the switches, each label followed by its switch.
        viewIdsMap.put(R.id.tv_global, 1);
        viewIdsMap.put(R.id.sb_global, 2);
        viewIdsMap.put(R.id.tv_close_open_door, 3);
        viewIdsMap.put(R.id.sb_close_open_door, 4);
        viewIdsMap.put(R.id.tv_duress, 5);
        viewIdsMap.put(R.id.sb_duress, 6);
        viewIdsMap.put(R.id.tv_low_voltage, 7);
        viewIdsMap.put(R.id.sb_low_voltage, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // All flags stay dirty until the first binding pass.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LockNotifyBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots: the root plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdsMap));
    }
    private LockNotifyBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The superclass takes the switches as close_open_door, duress, global, low_voltage, which
        // are slots 4, 6, 2 and 8, then the labels in the same order, slots 3, 5, 1 and 7. Views
        // of one class share a cast, so a wrong index still binds the wrong view.
        super(bindingComponent, root, 0
                , (SwitchButton) bindings[4]
                , (SwitchButton) bindings[6]
                , (SwitchButton) bindings[2]
                , (SwitchButton) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The 0x2 bit replaces the all-ones start value so the first pass is scheduled.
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
        // Nothing is observed, so switch or view model changes never mark this binding dirty.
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
            setViewModel((com.ixdavo.smarthome.ui.device.lock.viewmodel.LockNotifyViewModel) value);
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
    public void setViewModel(@Nullable final LockNotifyViewModel ViewModel) {
        // Stores only: no expression reads the view model, so no rebind follows.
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

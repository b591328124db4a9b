/*
 * Binds the lock management layout, a root ConstraintLayout with three TextViews and a
 * SwitchButton, to a LockManagerViewModel. The constructor resolves the views once through
 * mapBindings and hands them to the LockManagerBinding base, then marks the binding dirty.
 * setVariable routes the view model to setViewModel. executeBindings only clears the dirty state,
 * because no view reads the model.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockManagerViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public class LockManagerBindingImpl extends LockManagerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and the highest slot
     * is 4, which gives the array size 5 passed to mapBindings.
     */
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_user_manager, 1);
        viewIdMap.put(R.id.tv_notify, 2);
        viewIdMap.put(R.id.tv_security, 3);
        viewIdMap.put(R.id.switch_button, 4);
    }

    public LockManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private LockManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwitchButton) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        // Starts with every bit set, then invalidateAll below narrows it to 0x2.
        // hasPendingBindings therefore stays true until the first executeBindings.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setViewModel((LockManagerViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Only stores the model: it marks nothing dirty and requests no rebind, since no binding step
     * reads it.
     */
    public void setViewModel(LockManagerViewModel lockManagerViewModel) {
        this.viewModel = lockManagerViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

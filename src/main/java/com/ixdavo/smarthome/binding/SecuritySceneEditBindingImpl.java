/*
 * Ties a security scene edit layout to its view model. The constructor finds the select-all row,
 * the select icon and the refresh list by id and hands them to the base class, while the model is
 * only stored. There are no observable fields, and executeBindings sets no views, so a pass just
 * clears the dirty flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.viewmodel.SecuritySceneEditViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

public class SecuritySceneEditBindingImpl extends SecuritySceneEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 hold these id-found views; index 0 is the root, cast to ConstraintLayout
        // in the private constructor.
        sViewsWithIds.put(R.id.ll_all_select, 1);
        sViewsWithIds.put(R.id.iv_select, 2);
        sViewsWithIds.put(R.id.refreshListView, 3);
    }

    // views
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SecuritySceneEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SecuritySceneEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
                , (SelectImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 22 is rejected with false.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.smart.viewmodel.SecuritySceneEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(SecuritySceneEditViewModel Model) {
        // executeBindings reads nothing from the model, so storing the reference is the whole
        // effect.
        this.mViewModel = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

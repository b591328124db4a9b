/*
 * Binds the manual-entry layout: a ConstraintLayout root with a serial-number row, two EditTexts,
 * a divider line and a next TextView, plus the manual view model passed as variable id 22.
 * Construction maps six views and invalidates. No view reads the model, so executeBindings only
 * clears mDirtyFlags, and hasPendingBindings is true until that first pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsManualViewModel;

public class YsManualBindingImpl extends YsManualBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the bindings array; slot 0, the root, is not listed and
        // is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_serial_no, 1);
        sViewsWithIds.put(R.id.et_serial_no, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.tv_next, 5);
    }

    // views
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public YsManualBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5, matching the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private YsManualBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: et_code 4,
        // et_serial_no 2, layout_serial_no 1, tv_next 5, view_line 3.
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (View) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapping.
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
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        // There are no observed fields, so every index falls to false and nothing is marked dirty.
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id; a value of the wrong class for id 22 fails the cast.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.yingshi.viewmodel.YsManualViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(YsManualViewModel Model) {
        // Stores the model only; no dirty bit or rebind follows.
        this.mViewModel = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

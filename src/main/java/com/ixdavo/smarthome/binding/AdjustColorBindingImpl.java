/*
 * Connects a layout rooted at a LinearLayout to the ColorPickView field of AdjustColorBinding. It
 * accepts two variables, an AdjustColorFragment and an AdjustColorViewModel, and neither drives
 * any view. The constructors map two slots and call invalidateAll. executeBindings only zeroes
 * mDirtyFlags, the value hasPendingBindings tests.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.light.fragment.AdjustColorFragment;
import com.ixdavo.smarthome.ui.device.light.view.ColorPickView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustColorViewModel;

public class AdjustColorBindingImpl extends AdjustColorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorPickView, 1);
    }

    public AdjustColorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 the color picker found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdjustColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ColorPickView) bindings[1]
        );
        // Starts as all bits set, so pending work shows before invalidateAll narrows it.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; 4 replaces the -1 set in the constructor.
                this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 6 takes the fragment and 22 the view model; any other id returns false.
        if (6 == variableId) {
            setFragment((AdjustColorFragment) variable);
        }
        else if (22 == variableId) {
            setViewModel((AdjustColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(AdjustColorFragment Fragment) {
        // Stored without a dirty bit or a rebind, as is the view model below.
        this.mFragment = Fragment;
    }
    public void setViewModel(AdjustColorViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered here, so field changes are never handled.
        return false;
    }
}

/*
 * Connects a layout rooted at a ScrollView to the ten typed view fields of AddDeviceBinding and
 * keeps an AddDeviceViewModel, with no values flowing from the model to the views. The
 * constructors map the views into slots, pass them to the superclass and call invalidateAll.
 * executeBindings only zeroes mDirtyFlags, so hasPendingBindings turns false after that first
 * scheduled pass.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.add.viewmodel.AddDeviceViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

public class AddDeviceBindingImpl extends AddDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_error, 1);
        sViewsWithIds.put(R.id.tv_device_type, 2);
        sViewsWithIds.put(R.id.view_circle_1, 3);
        sViewsWithIds.put(R.id.tv_step1, 4);
        sViewsWithIds.put(R.id.view_circle_2, 5);
        sViewsWithIds.put(R.id.tv_step2, 6);
        sViewsWithIds.put(R.id.iv_expand, 7);
        sViewsWithIds.put(R.id.layout_check, 8);
        sViewsWithIds.put(R.id.iv_check, 9);
        sViewsWithIds.put(R.id.tv_add_device, 10);
    }

    private final android.widget.ScrollView svRoot;
    /**
     * Starts as all bits set, so the binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public AddDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: slot 0 is the ScrollView root and slots 1 to 10 are the ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slots are read out of
        // sequence, for example slot 9 first as the SelectImageView.
        super(bindingComponent, root, 0
            , (SelectImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (View) bindings[3]
            , (View) bindings[5]
            );
        this.svRoot = (android.widget.ScrollView) bindings[0];
        this.svRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a pass is pending; 2 is the single bit a full invalidation
            // leaves.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the only variable id handled; other ids return false so the caller knows the
        // variable was not set.
        if (22 == variableId) {
            setViewModel((AddDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddDeviceViewModel viewModel) {
        // No dirty bit or rebind follows, so assigning the model leaves the views as they are.
        this.addDeviceViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered with this binding, so every change callback is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

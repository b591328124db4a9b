/*
 * Binds a layout rooted in a NestedScrollView, passing a LinearLayout and two TextViews to
 * DeviceParamBinding and storing a DeviceParamViewModel that it never reads. The public
 * constructor has mapBindings fill four slots. The private one casts slots 1 to 3 for the
 * superclass, keeps slot 0 as the root, clears its tag and calls invalidateAll. mDirtyFlags, read
 * and written under the instance lock, is 2 after construction and 0 after executeBindings.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.add.viewmodel.DeviceParamViewModel;

public class DeviceParamBindingImpl extends DeviceParamBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.tv_add_485_air, 2);
        sViewsWithIds.put(R.id.tv_param_set, 3);
    }

    private final NestedScrollView mScrollContent;
    private long mDirtyFlags = -1L;

    public DeviceParamBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceParamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mScrollContent = (NestedScrollView) bindings[0];
        this.mScrollContent.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and true again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((DeviceParamViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model only. With no dirty bit set, hasPendingBindings keeps its current answer
     * and no rebind is scheduled.
     */
    public void setViewModel(DeviceParamViewModel ViewModel) {
        this.deviceParamViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

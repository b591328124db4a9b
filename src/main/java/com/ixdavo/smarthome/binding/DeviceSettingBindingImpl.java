/*
 * Builds the binding for the device settings screen by mapping the inflated tree into an
 * eight-slot array and casting its slots into the seven views the parent declares. A dirty-flag
 * word under the instance lock records pending work: the constructor marks it, invalidateAll sets
 * it to 2 and requests a rebind, and executeBindings clears it. setVariable routes id 22 to
 * setViewModel, which only stores the model, so no view is written from it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceSettingViewModel;

public class DeviceSettingBindingImpl extends DeviceSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public DeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root in slot 0 and the seven ids from the static block in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, so slot 4 (the name field) comes before slot
        // 2 (the image), and slot 7 (zone text) precedes slot 5 (zone title).
        super(bindingComponent, root, 0, (EditText)bindings[4], (ImageView)bindings[2], (LinearLayout)bindings[6], (TextView)bindings[1], (TextView)bindings[3], (TextView)bindings[7], (TextView)bindings[5]);
        // -1 marks every bit dirty; invalidateAll() then narrows the flags to 2.
        mDirtyFlags = -1L;
        mRoot = (ConstraintLayout)bindings[0];
        // Clears the root's tag after mapBindings has used it.
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Any id other than 22 returns false and leaves the stored model untouched.
        if (22 == variableId) {
            setViewModel((DeviceSettingViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Writes the parent's protected mViewModel directly and neither marks flags nor requests a
     * rebind.
     */
    public void setViewModel(final DeviceSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets all bits so hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Each view id is paired with the slot index used in the constructor's casts; the root is
        // found without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_icon_title, 1);
        sViewsWithIds.put(R.id.iv_device, 2);
        sViewsWithIds.put(R.id.tv_name_title, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.tv_zone_title, 5);
        sViewsWithIds.put(R.id.layout_select_zone, 6);
        sViewsWithIds.put(R.id.tv_zone, 7);
    }
}

/*
 * Binds a layout made of a device info view, a view pager and a point index view. Three ids map to
 * slots 1–3 of a four-slot array, and slot 0 is the root LinearLayout. No expression reads the
 * model, so setModel only stores it and executeBindings only clears the dirty flags.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class AirBoxControllerBindingImpl extends AirBoxControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info_view, 1);
        sViewsWithIds.put(R.id.air_box_viewpager, 2);
        sViewsWithIds.put(R.id.point_view, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public AirBoxControllerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at index 0 plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AirBoxControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order rather than slot order: bindings[2], the
        // view pager, goes first.
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.widget.SmartViewPager) bindings[2]
            , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[1]
            , (com.ixdavo.smarthome.widget.PointIndexView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x2 before any pass
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is recognised. For any other id the method returns false and leaves the
        // stored model untouched.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxControllerViewModel Model) {
        this.mViewModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push to views, so the pass only zeroes the flags and
            // hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
}

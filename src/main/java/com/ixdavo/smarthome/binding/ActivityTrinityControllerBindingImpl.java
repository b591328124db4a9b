/*
 * Binds the trinity controller layout by looking up three views by id and handing them, with the
 * root LinearLayout, to the base binding. The class binds no variables or observable fields. A
 * rebind therefore only clears the dirty flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class ActivityTrinityControllerBindingImpl extends ActivityTrinityControllerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array; slot 0 is the root, so mapBindings is
     * asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info_view, 1);
        sViewsWithIds.put(R.id.triple_temp_viewpager, 2);
        sViewsWithIds.put(R.id.point_view, 3);
    }

    // views
    private final LinearLayout mRoot;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTrinityControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTrinityControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable slots, because this layout has no expressions that need
        // change notifications.
        super(bindingComponent, root, 0
                , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[1]
                , (com.ixdavo.smarthome.widget.PointIndexView) bindings[3]
                , (com.ixdavo.smarthome.widget.SmartViewPager) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs; 0x1 is
            // the only bit this class ever sets.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

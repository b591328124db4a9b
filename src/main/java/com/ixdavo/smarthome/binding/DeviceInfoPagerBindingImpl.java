package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public class DeviceInfoPagerBindingImpl extends DeviceInfoPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // Slots 1 to 3 feed the constructor casts in order: DeviceInfoView, SmartViewPager,
        // PointIndexView; slot 0 is the root LinearLayout.
        viewIdsMap.put(R.id.device_info_view, 1);
        viewIdsMap.put(R.id.energy_machine_viewpager, 2);
        viewIdsMap.put(R.id.point_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // All flags stay dirty until the first binding pass.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceInfoPagerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsMap));
    }
    private DeviceInfoPagerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
                , (DeviceInfoView) bindings[1]
                , (SmartViewPager) bindings[2]
                , (PointIndexView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried for binding lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x1 and schedules the first pass, which only
        // clears the flags.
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
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull final Object object, final int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    /**
     * Sets a variable value by the variable ID. This layout declares no variables.
     *
     * @param variableId the BR identification of the variable
     * @param value the new value of the variable
     * @return always {@code true}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Every id is accepted and the value is dropped, so the return value cannot show whether a
        // variable exists.
        boolean variableSet = true;
        return variableSet;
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

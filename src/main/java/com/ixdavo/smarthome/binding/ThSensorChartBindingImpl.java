/*
 * Holds the sensor-chart layout's chart view and root, and accepts a fragment (variable 6) and a
 * view model (variable 22), but binds neither to any view. The two setters only store their
 * argument: they set no dirty bit, send no notification and request no rebind. The rebind
 * scheduled by the constructor's invalidateAll is therefore the only pass, and executeBindings
 * just clears the flags.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.security.viewmodel.ThSensorChartViewModel;

public class ThSensorChartBindingImpl extends ThSensorChartBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.aa_chart_view, 1);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    public ThSensorChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ThSensorChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setFragment((com.ixdavo.smarthome.ui.device.security.fragment.ThSensorChartFragment) variable);
        }
        else if (22 == variableId) {
            setChartViewModel((com.ixdavo.smarthome.ui.device.security.viewmodel.ThSensorChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setFragment(@androidx.annotation.Nullable com.ixdavo.smarthome.ui.device.security.fragment.ThSensorChartFragment Fragment) {
        this.fragment = Fragment;
    }
    public void setChartViewModel(@androidx.annotation.Nullable ThSensorChartViewModel ChartViewModel) {
        this.viewModel = ChartViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Links the color-temperature adjust layout to its holder. The public constructor maps the
 * inflated view tree into two slots, the root LinearLayout and the ColorTempView, and passes them
 * to the base class. Nothing is bound by expression, so a binding pass only clears the dirty bits
 * that invalidateAll set. The fragment and view-model setters just keep their argument and
 * schedule nothing. setVariable routes ids 6 and 22 to those setters and reports false for any
 * other id.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustColorTempViewModel;

public class AdjustColorTempBindingImpl extends AdjustColorTempBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // mapBindings puts the view with id colorTempView in slot 1, which the constructor casts
        // to ColorTempView; slot 0 holds the root, giving the two slots requested by the public
        // constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.colorTempView, 1);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    public AdjustColorTempBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private AdjustColorTempBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields the base class tracks; with none registered,
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.ui.device.light.view.ColorTempView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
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
            setFragment((com.ixdavo.smarthome.ui.device.light.fragment.AdjustColorTempFragment) variable);
        }
        else if (22 == variableId) {
            setColorTempViewModel((com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustColorTempViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setFragment(@androidx.annotation.Nullable com.ixdavo.smarthome.ui.device.light.fragment.AdjustColorTempFragment Fragment) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, because no
        // view in this binding reads it.
        this.fragment = Fragment;
    }
    public void setColorTempViewModel(@androidx.annotation.Nullable AdjustColorTempViewModel ColorTempViewModel) {
        this.viewModel = ColorTempViewModel;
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

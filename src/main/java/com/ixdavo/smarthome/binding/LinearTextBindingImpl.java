/*
 * Binds a layout whose root is a RelativeLayout and whose eight id-tagged views are handed to
 * LinearTextBinding's constructor. The public constructor inflates the id map into a view array,
 * and the private one distributes it. There are no variables or observed fields, so a binding pass
 * only clears the dirty flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class LinearTextBindingImpl extends LinearTextBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, hence
        // indices 1 to 8.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_out_door, 1);
        viewsWithIds.put(R.id.tv_out_temp, 2);
        viewsWithIds.put(R.id.tv_out_rh, 3);
        viewsWithIds.put(R.id.tv_out_pm, 4);
        viewsWithIds.put(R.id.ll_out_no_data, 5);
        viewsWithIds.put(R.id.tv_out_no_data, 6);
        viewsWithIds.put(R.id.ll_go_family_info, 7);
        viewsWithIds.put(R.id.tv_go_family_info, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;

    public LinearTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots means the root plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private LinearTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; casts follow the superclass argument
        // order, e.g. bindings[7] (ll_go_family_info) goes first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // With no observed fields, a change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts any id and stores nothing, still reporting true.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so clearing the flag is all; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

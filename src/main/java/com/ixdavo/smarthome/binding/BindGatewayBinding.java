/*
 * Holds sixteen views found by id, the root layout and a BindGatewayViewModel reference, but binds
 * no values: no observable is registered, onFieldChange always returns false, and executeBindings
 * only clears the dirty flags. setViewModel stores the reference without marking flags or
 * requesting a rebind, so the views take no values from it here.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.gateway.viewmodel.BindGatewayViewModel;

public class BindGatewayBinding extends AbstractBindGatewayBinding {

    private final ConstraintLayout rootLayout;

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sixteen ids map to slots 1–16 of the bindings array; slot 0 is the root layout, which is why
     * mapBindings is asked for 17 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings;
     * afterwards only invalidateAll's 0x2 is ever set, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_expand, 1);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_net_tip, 2);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_bind, 3);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_match, 4);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_match, 5);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_match, 6);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_pull_config, 7);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_pull_config, 8);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_pull_config_state, 9);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_connect_iot, 10);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_connect_iot, 11);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_connect_iot, 12);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_sync_data, 13);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_sync_data, 14);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_sync_data_state, 15);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_next, 16);
    }

    public BindGatewayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BindGatewayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so nothing is observed, which matches onFieldChange returning false
        // on every call.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3], (ImageView) bindings[11], (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[14], (LinearLayout) bindings[10], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[13], (TextView) bindings[12], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[2], (Button) bindings[16], (TextView) bindings[9], (TextView) bindings[15]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 22; other ids return false and leave the stored view model as
        // it was.
        if (22 == variableId) {
            setViewModel((BindGatewayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BindGatewayViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass: hasPendingBindings then reports false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

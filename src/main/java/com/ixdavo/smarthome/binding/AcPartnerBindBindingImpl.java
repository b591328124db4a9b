/*
 * Attaches an already inflated layout to its base binding class. A static table maps nineteen view
 * ids to slots 1–19 of a 20-slot array, and slot 0 holds the root ConstraintLayout. The private
 * constructor casts each slot to its widget type and passes it to the superclass. The binding
 * accepts one model variable, but no expression reads it. As a result, executeBindings only clears
 * the dirty flags that construction and invalidateAll set, and every access to that flag word
 * locks on this instance.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class AcPartnerBindBindingImpl extends AcPartnerBindBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's index in the bindings array. Changing an index without moving
        // the matching cast in the private constructor would hand a different view to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_expand, 1);
        sViewsWithIds.put(R.id.tv_net_tip, 2);
        sViewsWithIds.put(R.id.iv_bind, 3);
        sViewsWithIds.put(R.id.status_ui, 4);
        sViewsWithIds.put(R.id.layout_softAp, 5);
        sViewsWithIds.put(R.id.iv_softAp, 6);
        sViewsWithIds.put(R.id.tv_softAp, 7);
        sViewsWithIds.put(R.id.layout_pull_config, 8);
        sViewsWithIds.put(R.id.iv_pull_config, 9);
        sViewsWithIds.put(R.id.tv_pull_config_state, 10);
        sViewsWithIds.put(R.id.layout_match_iot, 11);
        sViewsWithIds.put(R.id.iv_match_iot, 12);
        sViewsWithIds.put(R.id.tv_match_iot, 13);
        sViewsWithIds.put(R.id.layout_sync_data, 14);
        sViewsWithIds.put(R.id.iv_sync_data, 15);
        sViewsWithIds.put(R.id.tv_sync_data_state, 16);
        sViewsWithIds.put(R.id.ll_bottom, 17);
        sViewsWithIds.put(R.id.tv_next, 18);
        sViewsWithIds.put(R.id.tv_success, 19);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public AcPartnerBindBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: slot 0 for the root plus the 19 mapped ids. It must stay one above
        // the largest index in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private AcPartnerBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, so onFieldChange never
        // receives a registration. The casts follow the superclass's parameter order, not slot
        // order; for example, bindings[3] comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag from the root view before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Overwrites the all-ones start value with the single rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Field initializers run after the super constructor, so this all-ones value exists only until
     * the constructor's invalidateAll narrows it to 0x2.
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
        // Only variable id 22 is accepted. Any other id returns false and changes nothing, which
        // tells the caller the variable does not belong to this layout.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerBindViewModel Model) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on the model, so a pass just zeroes the flags. hasPendingBindings
            // then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Turns an inflated layout with a LinearLayout root into a CurtainMeasureBinding whose nine child
 * views are handed to the superclass, and holds a CurtainMeasureViewModel without writing any of
 * its values into those views. The public constructor has mapBindings fill a ten-slot view array
 * and the private one casts each slot to its view type. mDirtyFlags, read and written only under
 * the instance lock, links three methods: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.curtain.viewmodel.CurtainMeasureViewModel;

public class CurtainMeasureBindingImpl extends CurtainMeasureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes     = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is taken by the
     * root, so these ids use slots 1 to 9 and the array size passed below is 10.
     */
    private static final SparseIntArray                  sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_device_type, 1);
        sViewsWithIds.put(R.id.view_circle_1, 2);
        sViewsWithIds.put(R.id.tv_step1, 3);
        sViewsWithIds.put(R.id.view_circle_2, 4);
        sViewsWithIds.put(R.id.tv_step2, 5);
        sViewsWithIds.put(R.id.iv_add, 6);
        sViewsWithIds.put(R.id.layout_check, 7);
        sViewsWithIds.put(R.id.iv_check, 8);
        sViewsWithIds.put(R.id.tv_measure, 9);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 2, and
     * executeBindings resets it to 0.
     */
    private long               mDirtyFlags = -1L;

    public CurtainMeasureBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setModel((CurtainMeasureViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model. No dirty bit is set and no rebind is requested, and executeBindings
     * reads nothing from it.
     */
    public void setModel(CurtainMeasureViewModel model) {
        viewModel = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private CurtainMeasureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has used it to place the view in slot
        // 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

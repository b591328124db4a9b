/*
 * Finds the seven views of a swipeable switch row by id and passes them, together with the root
 * EasySwipeMenuLayout, to the superclass; no values are bound. It tracks no observable fields and
 * accepts no variables, so the dirty-flag cycle only marks the binding as pending until the first
 * executeBindings clears it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SwitchButton;

public class SwitchItemBindingImpl extends SwitchItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Only invalidateAll sets a bit (0x1); starting at -1 makes hasPendingBindings report true
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.iv_device, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_zone, 4);
        sViewsWithIds.put(R.id.switch_button, 5);
        sViewsWithIds.put(R.id.iv_bind, 6);
        sViewsWithIds.put(R.id.layout_unbind, 7);
    }

    private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. Slots are taken out of order (0, 6, 2, 1, 7, 5, 3, 4), each cast
        // pairing a slot with its view type from sViewsWithIds, so changing an id's slot means
        // editing both places.
        super(bindingComponent, root, 0, (EasySwipeMenuLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (LinearLayout) bindings[7], (SwitchButton) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);

        // Clears the lookup tag that mapBindings read from the root.
        swipeLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    public SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observables are registered, so no change is ever treated as relevant.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and stores nothing, so no variable ever reaches the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only clears the flags, since there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

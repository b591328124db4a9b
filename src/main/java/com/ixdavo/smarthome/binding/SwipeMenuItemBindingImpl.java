/*
 * Sets up a swipe-menu row: twelve views, including the root and the name input, are cast and
 * passed to the superclass as fields. The only binding work is a 10-character limit on the name
 * input. mDirtyFlags starts at -1, and each executeBindings pass reads it and clears it under the
 * lock before acting on bit 1. setVariable and onFieldChange never set any flag, and the class has
 * no observable fields to watch.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SwitchButton;

public class SwipeMenuItemBindingImpl extends SwipeMenuItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids fill slots 2 to 11. Slot 0 is the root swipe layout and slot 1 is the name input,
     * which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.tv_test_title, 3);
        sViewsWithIds.put(R.id.switch_button, 4);
        sViewsWithIds.put(R.id.tv_name_title, 5);
        sViewsWithIds.put(R.id.iv_device, 6);
        sViewsWithIds.put(R.id.tv_zone_title, 7);
        sViewsWithIds.put(R.id.layout_select_zone, 8);
        sViewsWithIds.put(R.id.tv_zone, 9);
        sViewsWithIds.put(R.id.ll_delete, 10);
        sViewsWithIds.put(R.id.tv_delete, 11);
    }

    public SwipeMenuItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 12 is the array length: the ten mapped ids plus slots 0 and 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class ever sets, so executeBindings() does its work only after this
            // call or on the first pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means an invalidateAll that arrives after this
            // point is kept for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: on the first pass -1 & 1 is 1, so the limit is set; a later pass with the flags
        // at 0 skips it.
        if ((dirtyFlags & 1) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.nameInput, 10);
        }
    }

    private SwipeMenuItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0, (ConstraintLayout) boundViews[2], (EasySwipeMenuLayout) boundViews[0], (EditText) boundViews[1], (ImageView) boundViews[6], (LinearLayout) boundViews[8], (LinearLayout) boundViews[10], (SwitchButton) boundViews[4], (TextView) boundViews[11], (TextView) boundViews[5], (TextView) boundViews[3], (TextView) boundViews[9], (TextView) boundViews[7]);
        this.swipeLayout.setTag(null);
        this.nameInput.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

/*
 * Binds a list-row layout: the root and four views found by id are cast and handed to the
 * superclass as fields, and no data is ever written to them. mDirtyFlags starts at -1 and
 * invalidateAll sets it to 1, so hasPendingBindings stays true until executeBindings sets it to 0.
 * setVariable and onFieldChange never set a flag, so invalidateAll is the only way to mark the
 * binding dirty again.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixdavo.ifationhome.R;

public class ItemRecyclerViewRepeatCycleBindingImpl extends ItemRecyclerViewRepeatCycleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bound-views array; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_name, 1);
        sViewsWithIds.put(R.id.tv_param, 2);
        sViewsWithIds.put(R.id.tv_state_name, 3);
        sViewsWithIds.put(R.id.iv_state, 4);
    }

    public ItemRecyclerViewRepeatCycleBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 is the array length: the root plus the four mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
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
        // Nothing is bound here. This pass only clears the pending flag, so hasPendingBindings() returns false
        // afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private ItemRecyclerViewRepeatCycleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The slots must match the id table: slot 4 is the image and slots 1 to 3 are the three
        // text views, in id order.
        super(bindingComponent, view, 0, (ImageView) boundViews[4], (LinearLayout) boundViews[0], (TextView) boundViews[1], (TextView) boundViews[2], (TextView) boundViews[3]);
        this.itemLayout.setTag(null);
        setRootTag(view);
        // Requested last, after the root tag is cleared and the view is passed to setRootTag.
        invalidateAll();
    }
}

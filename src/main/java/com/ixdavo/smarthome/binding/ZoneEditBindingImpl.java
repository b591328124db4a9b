/*
 * Binds one layout whose only bound behaviour is a ten-character cap on the name field. The
 * constructor finds the views, clears the tags it used and calls invalidateAll, which sets bit 0x1
 * and requests a rebind. executeBindings snapshots and clears that bit under the lock and, when it
 * was set, applies the cap. No variable or observable field changes what is bound.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class ZoneEditBindingImpl extends ZoneEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are found by id into slots 2 to 7; the name field at slot 1 and the
     * ConstraintLayout root at slot 0 are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_icon_title, 2);
        sViewsWithIds.put(R.id.iv_device, 3);
        sViewsWithIds.put(R.id.tv_name_title, 4);
        sViewsWithIds.put(R.id.tv_zone_title, 5);
        sViewsWithIds.put(R.id.layout_select_zone, 6);
        sViewsWithIds.put(R.id.tv_zone, 7);
    }
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public ZoneEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots in total: root, name field and the six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ZoneEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags frees both views' tag slots once mapBindings has located them.
        this.nameEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every id and stores nothing, so no variable can change what
        // executeBindings writes.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: text longer than 10 characters is cut to 10 as it is entered. The cap is
            // applied again on each full invalidation and on no other trigger.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.nameEdit, 10);
        }
    }
}

/*
 * Construction maps the root and the two image views by id into a three-slot array, hands the
 * images to the base class and keeps the root itself. The constructor then tags the root with this
 * binding and calls invalidateAll, which sets the dirty flag and requests a rebind.
 * hasPendingBindings stays true until a binding pass resets the flag to zero.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

/**
 * Item row with two image views found by id and nothing bound. executeBindings only clears the
 * flag.
 */
public class ImageViewPairBindingImpl extends ImageViewPairBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Each value is the view's index in the array from mapBindings, and the constructor casts
        // by these indices, so renumbering one needs the matching cast changed.
        viewsWithIds.put(R.id.iv_select, 1);
        viewsWithIds.put(R.id.iv_selected, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;

    public ImageViewPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: 0 is the root, and 1 and 2 are the two images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ImageViewPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both slots are ImageViews, so swapping 1 and 2 would still compile but hand iv_selected
        // to the first image field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is overwritten rather than ORed, since any nonzero value counts as
                // pending.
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
        // The base class gets 0 local fields, so nothing is registered and no change arrives here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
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

/*
 * Binds a layout of a root ConstraintLayout, an image, a text view and a plain view, none carrying
 * expressions. The dirty-flag cycle runs but executeBindings writes nothing to the views. The
 * constructor maps the four views by id, passes them to the superclass and clears the root's
 * locating tag. It then stores the binding on the root and calls invalidateAll, so
 * hasPendingBindings is true until the first pass clears the flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class ItemImageBindingImpl extends ItemImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 come from these ids; slot 0 is the root.
        sViewsWithIds.put(R.id.view_center, 1);
        sViewsWithIds.put(R.id.iv_empty, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
    }

    /**
     * Starts at -1 so the binding is pending from construction; invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemImageBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Size 4 is the root plus the three id-mapped views.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private ItemImageBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2, then the root
        // from slot 0, then slots 3 and 1.
        super(bindingComponent, rootView, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (View) bindings[1]
        );
        // layout is the root from slot 0; its locating tag is cleared before the binding is stored
        // on it.
        layout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled without storing it; executeBindings reads none.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

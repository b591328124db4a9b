/*
 * Binds a layout of a root ConstraintLayout, two images and a text view, none carrying
 * expressions. The dirty-flag cycle runs but never writes to a view. The constructor maps the four
 * views by id into fixed slots and hands them to the superclass. It clears the root's locating
 * tag, stores the binding on the root and calls invalidateAll. hasPendingBindings stays true until
 * the first executeBindings resets the flag.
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

public class ImageTextBindingImpl extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 come from these ids; slot 0 is always the root.
        sViewsWithIds.put(R.id.iv_device, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_bind, 3);
    }

    /**
     * Starts at -1 so the binding is pending from construction; invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ImageTextBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Size 4 is the root plus the three id-mapped views.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot order differs from argument order: slot 3 comes first and the root, slot 0, is
        // third, matching the superclass parameter list.
        super(bindingComponent, rootView, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // layout is the root passed in from slot 0, so this clears the root's locating tag.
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

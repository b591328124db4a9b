/*
 * Holds typed references to a layout's image and four buttons without binding any expressions. A
 * static id table lets mapBindings find these views by their layout ids. The dirty flag only makes
 * hasPendingBindings report true until the first executeBindings clears it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavo.ifationhome.R;

public class FourButtonBindingImpl extends FourButtonBinding {

    private static final IncludedLayouts includes = null;

    /**
     * This maps layout ids to slots 1 to 5; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.img1, 1);
        viewsWithIds.put(R.id.bt_match, 2);
        viewsWithIds.put(R.id.bt_multi, 3);
        viewsWithIds.put(R.id.bt_brand, 4);
        viewsWithIds.put(R.id.bt_find_model, 5);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public FourButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the slot count: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes,
                viewsWithIds));
    }

    private FourButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. The slots are passed in the order bt_brand,
        // bt_find_model, bt_match, bt_multi and then img1.
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[5],
                (Button) bindings[2], (Button) bindings[3], (ImageView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only dirty bit, and executeBindings clears it without binding anything.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so running a bind only clears the pending state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id and value are accepted and ignored, and the method reports success for
        // all of them.
        return true;
    }

}

/*
 * Binds a layout of four buttons and an image inside a root ConstraintLayout. The static id table
 * tells the parent class which view fills each slot of the bindings array. The constructor passes
 * those views up in a fixed order and tags the root. The dirty-flag field records whether a rebind
 * is pending. No variables or observed fields feed this layout, so a rebind only clears that flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class ActionButtonsBindingImpl extends ActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so the ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img1, 1);
        sViewsWithIds.put(R.id.bt_match, 2);
        sViewsWithIds.put(R.id.bt_multi, 3);
        sViewsWithIds.put(R.id.bt_brand, 4);
        sViewsWithIds.put(R.id.bt_find_model, 5);
    }

    public ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots means the root plus the five mapped ids; mapBindings walks the view tree under
        // root and fills the array from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own order, not slot order: bt_brand (4), bt_find_model
        // (5), bt_match (2), bt_multi (3), then img1 (1); zero local observable fields.
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[5], (Button) bindings[2], (Button) bindings[3], (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag so it does not keep the layout tag used while mapping views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind has been requested and executeBindings has not yet
            // run.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit before requestRebind schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value, since this layout has no bound
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push to views, so running the bindings only resets the dirty
            // flags.
            this.mDirtyFlags = 0L;
        }
    }
}

/*
 * Builds the binding for the family manager screen, whose tree yields two root layouts plus a list
 * and a text view. Setting the view model stores it, sets bit 0 of the dirty flags, notifies
 * property 22 and requests a rebind; executeBindings then snapshots and clears the flags under the
 * lock and, when either bit is set, passes the model's scan code command to ViewBinder.bindClick
 * for the second root. The flag word is the only state shared between the setter, invalidateAll
 * and executeBindings.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.ConditionalCallback;
import app.binding.view.ViewBinder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.family.viewmodel.FamilyManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

/**
 * Concrete binding for the family manager layout. Unlike the other impls here, setting the view
 * model marks the binding dirty, and executeBindings() then binds the model's scan code command as the click
 * handler of the second root.
 */
public class FamilyManagerBindingImpl extends FamilyManagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootFirst;
    private final LinearLayout mRootSecond;
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags;

    public FamilyManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the two roots in slots 0 and 1, which have no id entry, and the list and
        // text view in slots 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FamilyManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives only slots 2 and 3; slots 0 and 1 are kept here as the two roots.
        super(bindingComponent, root, 0, (RefreshListView)bindings[2], (TextView)bindings[3]);
        // -1 sets all bits; invalidateAll() then narrows the flags to 2.
        this.mDirtyFlags = -1L;
        this.mRootFirst = (LinearLayout)bindings[0];
        this.mRootFirst.setTag(null);
        // The second root is the view whose click handler executeBindings sets.
        this.mRootSecond = (LinearLayout)bindings[1];
        this.mRootSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bit 0 with bit 1; both fall inside
            // the mask of 3 that executeBindings tests, so the model is still rebound.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((FamilyManagerViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(final FamilyManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full rebind; after construction the flags are 2, and this makes
            // them 3.
            mDirtyFlags |= 1L;
        }
        // Reports the change under the same id 22 that setVariable accepts, then schedules
        // executeBindings.
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copying and clearing in one locked step means a setViewModel call arriving mid-bind
            // sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ConditionalCallback viewModelScanCodeCommand = null;
        FamilyManagerViewModel ViewModel = this.mViewModel;

        // Mask 3 covers both bits, so a model change (1), a full rebind (2) or both (3) all read
        // the command; with flags 3, 3 & 3 is 3 and the branch runs.
        if ((dirtyFlags & 3L) != 0L) {
            if (ViewModel != null) {
                viewModelScanCodeCommand = ViewModel.scanCodeCommand;
            }
        }

        // With a null model the command stays null and that null is what gets bound.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBinder.bindClick(this.mRootSecond, viewModelScanCodeCommand);
        }
    }

    static {
        sIncludes = null;
        // Only slots 2 and 3 have id entries; the roots in slots 0 and 1 are located by
        // mapBindings without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_family_manager, 2);
        sViewsWithIds.put(R.id.tv_my_add_family, 3);
    }
}

/*
 * Maps a two-slot view tree, the root and one list, into a data binding whose only state is one
 * dirty flag. Construction sets the flag, and executeBindings clears it without writing any view.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.family.viewmodel.FloorChooseViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * Binding of activity_floor_choose: the floor list, found by id. The view model is only stored,
 * because no expression of the layout reads it.
 */
public class FloorChooseBindingImpl extends FloorChooseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list goes to slot 1; slot 0 is always the root, which is why mapBindings is asked
        // for 2 slots.
        sViewsWithIds.put(R.id.recycler_list, 1);
    }

    private final LinearLayout mRoot;
    /**
     * Starts as all ones, and the constructor's invalidateAll narrows it to 1. Either value reads
     * as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FloorChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FloorChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange is
        // never called with a slot to report.
        super(bindingComponent, root, 0, (RecyclerListView) bindings[1]);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 22 is the view model id that SmartBaseActivity passes.
        if (22 == variableId) {
            // A value of another type throws ClassCastException in this cast, while null is stored
            // as is. No dirty bit is set and no rebind is requested, because nothing in the layout
            // reads the view model.
            this.viewModel = (FloorChooseViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

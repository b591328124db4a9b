/*
 * Holds the views of a room fragment layout, a RelativeLayout root and a RecyclerListView, and
 * binds no expressions to them. A view model can be set through setVariable or setViewModel.
 * executeBindings reads nothing from it and only clears the pending flags, so a rebind just marks
 * the binding as up to date.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class RoomFragmentBindingImpl extends RoomFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list has no expression, so it is found by its id at index 1, and index 0 is the
        // root.
        sViewsWithIds.put(R.id.room_fragment_recycler_view, 1);
    }
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Every bit starts set, so hasPendingBindings reports true until the first rebind.
     * invalidateAll in the constructor then narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public RoomFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RoomFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which is why onFieldChange returns false for every
        // call.
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // 22 is the view model variable id, and any other id returns false.
            if (22 == variableId) {
                setViewModel((com.ixdavo.smarthome.ui.family.viewmodel.RoomFragmentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.ixdavo.smarthome.ui.family.viewmodel.RoomFragmentViewModel ViewModel) {
        // The model is only stored here, with no dirty bit and no rebind request.
        this.viewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
